/*
 * Drives the viewer end to end through its menus, buttons, slider and dialogs, checking the pages
 * shown, the files written and the menu states. Each fixture page is a gray JPEG whose brightness
 * encodes its page number, so shown() can tell which page a label displays without file names.
 * main runs once and the viewer keeps static state, so each test starts where the last one
 * stopped: test 3 steps from pair 6, left by test 2, to pair 7. Actions that open modal dialogs
 * are queued with invokeLater and answered from the test thread through waitFor. Other actions run
 * through edt().
 */
package bririvex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.*;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// One test a job, in the order a user meets them; the program's state is static, so they share it.
@Timeout(60)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BririVexTest {

	/**
	 * The field is static, so JUnit creates this directory once for the whole class, and every
	 * fixture folder is placed under it.
	 */
	@TempDir static Path tmp;
	static File book, other;

	/**
	 * Creates tmp/name holding pages images named p01.jpg upward. With 10 pages the last is
	 * p10.jpg at gray 200, which stays under 255.
	 */
	static File folder(String name, int pages) throws Exception {
		File dir = tmp.resolve(name).toFile();
		dir.mkdirs();
		// Written in reverse so that the directory order is not the name order; page i is gray 20i.
		for (int i = pages; i >= 1; i--) {
			BufferedImage page = new BufferedImage(300, 450, BufferedImage.TYPE_INT_RGB);
			Graphics g = page.getGraphics();
			g.setColor(new Color(20 * i, 20 * i, 20 * i));
			g.fillRect(0, 0, 300, 450);
			ImageIO.write(page, "jpg", new File(dir, String.format("p%02d.jpg", i)));
		}
		return dir;
	}

	/**
	 * Blocks until r has run on the event dispatch thread. Anything r throws comes back wrapped,
	 * and test 9 relies on this.
	 */
	static void edt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

	/**
	 * Looks items up by position, so reordering the program's menus shifts every index used below;
	 * (1, 3) is the fourth item of the second menu.
	 */
	static JMenuItem item(int menu, int index) {
		return BririVex.frm.getJMenuBar().getMenu(menu).getItem(index);
	}

	/**
	 * Returns the first match in a depth-first walk. A non-null text casts the match to
	 * AbstractButton, so text is only passed when looking for buttons.
	 */
	static <T> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton)k).getText()))) return type.cast(k);
			if (k instanceof Container) { T t = find((Container)k, type, text); if (t != null) return t; }
		}
		return null;
	}

	// Waits for a visible dialog holding the given type, then hands it back.
	static <T> T waitFor(Class<T> type) throws Exception {
		// Polls for about ten seconds (100 rounds of 100 ms), because the dialog is opened by a
		// queued event and may not be showing yet.
		for (int n = 0; n < 100; n++) {
			for (Window w : Window.getWindows()) {
				T t = w.isShowing() && w instanceof JDialog ? find((JDialog)w, type, null) : null;
				if (t != null) return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	// Presses OK on the message box and returns its text.
	static String answerMessage() throws Exception {
		JOptionPane pane = waitFor(JOptionPane.class);
		String text = pane.getMessage().toString();
		// Hiding the dialog's window, without clicking any button, is enough to end the modal call
		// that showed it.
		edt(() -> SwingUtilities.getWindowAncestor(pane).setVisible(false));
		return text;
	}

	// Menu メニュー > ファイルを開く, choosing dir in the directory chooser.
	static void openByMenu(File dir) throws Exception {
		// Queued and not run with edt(), because the chooser is modal and would block
		// invokeAndWait until it closes.
		SwingUtilities.invokeLater(() -> item(0, 0).doClick());
		JFileChooser fc = waitFor(JFileChooser.class);
		// Also queued and not awaited, so callers settle() or wait for a message before checking
		// the result.
		SwingUtilities.invokeLater(() -> { fc.setSelectedFile(dir); fc.approveSelection(); });
	}

	static JButton bookmarkButton() {
		// Takes the third child of the first panel in the main window's content pane, so a change
		// to that layout breaks this lookup.
		return (JButton)((Container)BririVex.frm.getContentPane().getComponent(0)).getComponent(2);
	}

	// The viewport width once the last layout (a scroll bar coming or going) has run.
	static int settledViewportWidth() throws Exception {
		settle();
		return CEViewer.getScrollPane().getViewport().getWidth();
	}

	/**
	 * The sleep lets delayed work run. The empty invokeAndWait returns only after every event
	 * queued before it has been handled.
	 */
	static void settle() throws Exception { Thread.sleep(300); edt(() -> {}); }

	// The page number a label shows, read back from its gray.
	static int shown(Component label) {
		BufferedImage i = (BufferedImage)((ImageIcon)((JLabel)label).getIcon()).getImage();
		// JPEG compression shifts the grays slightly, so the blue value at the centre is divided
		// by 20 and rounded: 58 gives 2.9, which is page 3.
		return Math.round((i.getRGB(i.getWidth() / 2, i.getHeight() / 2) & 0xff) / 20f);
	}

	// The pair's indices, and the two labels showing its pages (p<first+1> and p<first+2>).
	static void assertPair(int first) {
		assertEquals(first, CEViewer.getFirst()); assertEquals(first + 1, CEViewer.getSecond());
		Component[] labels = CEViewer.getBase().getComponents();
		int a = shown(labels[0]), b = shown(labels[1]);
		// Uses min and max because only the pages shown are checked, not the order of the two
		// labels in the panel.
		assertEquals(first + 1, Math.min(a, b)); assertEquals(first + 2, Math.max(a, b));
	}

	@BeforeAll
	static void start() throws Exception {
		// Ten pages give pairs 0 to 8. Four pages make a shorter second book for the reopen tests.
		book = folder("book", 10);
		other = folder("other", 4);
		// current.list in the working directory names the folder the program reopens at start,
		// which test 1 expects.
		Files.writeString(Path.of("current.list"), book.getPath() + "\n");
		// Deleted so that the shelf file checked in test 9 comes from this run only.
		Files.deleteIfExists(Path.of("shelf.list"));
		BririVex.main(new String[0]);
		settle();
	}

	@Test @Order(1)
	void startShowsMainWindowAndReopensLastFolder() {
		assertEquals("BririVex", BririVex.frm.getTitle());
		assertEquals(320, BririVex.frm.getWidth());
		JMenuBar bar = BririVex.frm.getJMenuBar();
		assertEquals("メニュー", bar.getMenu(0).getText());
		assertEquals("操作", bar.getMenu(1).getText());
		assertEquals("サイズ", bar.getMenu(2).getText());
		assertNotNull(find(BririVex.frm.getContentPane(), JButton.class, null).getIcon());
		// The viewer was opened from current.list without any menu action.
		assertTrue(CEViewer.getViewFrm().isShowing());
		assertEquals("View - " + book.getAbsolutePath(), CEViewer.getViewFrm().getTitle());
		assertTrue(bar.getMenu(1).isEnabled() && bar.getMenu(2).isEnabled());
		assertPair(0);
	}

	@Test @Order(2)
	void stepsStopAtFirstAndLastPages() throws Exception {
		// Item 1 steps one pair back, and at pair 0 it stays there.
		edt(() -> item(1, 1).doClick());
		assertPair(0);
		// Back from the second page, before any page ahead of it was shown: one step, then two.
		edt(() -> CEViewer.setSliderValue(1));
		edt(() -> item(1, 1).doClick());
		assertPair(0);
		edt(() -> CEViewer.setSliderValue(1));
		edt(() -> item(1, 4).doClick());
		assertPair(0);
		// Item 0 steps one ahead (0 to 1), item 3 two ahead (1 to 3), and item 4 two back (3 to
		// 1).
		edt(() -> item(1, 0).doClick());
		assertPair(1);
		edt(() -> item(1, 3).doClick());
		assertPair(3);
		edt(() -> item(1, 4).doClick());
		settle();
		assertPair(1);
		edt(() -> item(1, 4).doClick());
		settle();
		assertPair(0);
		edt(() -> CEViewer.setSliderValue(7));
		// From 7, two ahead would give 9, but ten pages end at pair 8, so the step stops there and
		// the slider follows.
		edt(() -> item(1, 3).doClick());
		assertPair(8);
		edt(() -> item(1, 0).doClick());
		assertPair(8);
		assertEquals(8, find(CEViewer.getViewFrm().getContentPane(), JSlider.class, null).getValue());
		// The page label with mnemonic 1 steps two back, 0 two ahead.
		edt(() -> {
			JPanel base = CEViewer.getBase();
			for (Component k : base.getComponents()) {
				if (((JLabel)k).getDisplayedMnemonic() == 1) {
					// A label's x and y are relative to base, so this point lies 5 pixels inside
					// label k, and the click is delivered to base. From pair 8 it leads to pair 6.
					base.dispatchEvent(new MouseEvent(base, MouseEvent.MOUSE_CLICKED, 0, 0,
							k.getX() + 5, k.getY() + 5, 1, false));
				}
			}
		});
		assertPair(6);
	}

	@Test @Order(3)
	void openFolderChecksImageCountAndOpensInNameOrder() throws Exception {
		tmp.resolve("empty").toFile().mkdirs();
		openByMenu(tmp.resolve("empty").toFile());
		assertEquals("画像ファイルがありません", answerMessage());
		// Three pages are refused while the four-page folder below opens.
		openByMenu(folder("three", 3));
		assertEquals("画像ファイルが複数必要です", answerMessage());
		settle();
		// A refused folder leaves the open book, its pages and its folder alone.
		edt(() -> item(1, 0).doClick());
		// One step on from pair 6, which test 2 left, so the open book's position survived the
		// refusals.
		assertPair(7);
		assertEquals(10, CEViewer.imagefile.length);
		assertEquals(book.getAbsolutePath(), BririvexFc.getCurrentString());
		assertEquals("View - " + book.getAbsolutePath(), CEViewer.getViewFrm().getTitle());
		// A shorter folder opens at its first pair, wherever the longer one was read.
		edt(() -> CEViewer.setSliderValue(8));
		openByMenu(other);
		settle();
		assertEquals("View - " + other.getAbsolutePath(), CEViewer.getViewFrm().getTitle());
		assertPair(0);
		openByMenu(book);
		settle();
		assertEquals("View - " + book.getAbsolutePath(), CEViewer.getViewFrm().getTitle());
		// The names come back sorted even though folder() wrote p10 first.
		assertEquals("p01.jpg", CEViewer.imagefile[0].getName());
		assertEquals("p10.jpg", CEViewer.imagefile[9].getName());
		assertPair(0);
	}

	@Test @Order(4)
	void sliderShowsPairStartingAtItsValue() throws Exception {
		JSlider slider = find(CEViewer.getViewFrm().getContentPane(), JSlider.class, null);
		// Equals the image count minus two, the first index of the last pair.
		assertEquals(8, slider.getMaximum());
		edt(() -> slider.setValue(4));
		assertPair(4);
		edt(() -> slider.setValue(8));
		assertPair(8);
	}

	@Test @Order(5)
	void sizeModesFollowCartoonSize() throws Exception {
		// Item 1 shows the pages at their own size of 300 by 450.
		edt(() -> item(2, 1).doClick());
		assertEquals(300, CartoonSize.getFirstImageWidth());
		assertEquals(450, CartoonSize.getSecondImageHeight());
		// Sizes follow the viewport as it is when the item is chosen.
		int width = settledViewportWidth();
		// Item 0 fits two pages side by side, each half the viewport width.
		edt(() -> item(2, 0).doClick());
		assertEquals(width / 2, CartoonSize.getFirstImageWidth());
		int widthBeforeVertical = settledViewportWidth();
		// Item 4 stacks the pages in two rows, each as wide as the viewport.
		edt(() -> item(2, 4).doClick());
		assertEquals(widthBeforeVertical, CartoonSize.getSecondImageWidth());
		assertEquals(2, ((GridLayout)CEViewer.getBase().getLayout()).getRows());
		int widthBeforeHorizontal = settledViewportWidth();
		// Item 3 returns to two columns, each half the width.
		edt(() -> item(2, 3).doClick());
		assertEquals(widthBeforeHorizontal / 2, CartoonSize.getSecondImageWidth());
		assertEquals(2, ((GridLayout)CEViewer.getBase().getLayout()).getColumns());
	}

	@Test @Order(6)
	void bookmarkIsWrittenToggledAndRestored() throws Exception {
		// The bookmark lives in the book's folder as text: the pair's first index, or 0 once
		// cleared.
		Path shiori = book.toPath().resolve("shiori.pge");
		JMenuItem toggle = item(1, 6);
		edt(() -> CEViewer.setSliderValue(5));
		edt(() -> bookmarkButton().doClick());
		assertEquals("5", Files.readString(shiori));
		assertTrue(toggle.isSelected());
		edt(toggle::doClick);
		assertEquals("0", Files.readString(shiori));
		assertFalse(toggle.isSelected());
		edt(toggle::doClick);
		assertEquals("5", Files.readString(shiori));
		edt(() -> CEViewer.setSliderValue(0));
		// Reopening from slider 0 lands on pair 5, read back from shiori.pge, with the toggle
		// selected.
		openByMenu(book);
		settle();
		assertPair(5);
		assertTrue(toggle.isSelected());
		edt(toggle::doClick);
		assertEquals("0", Files.readString(shiori));
		assertFalse(toggle.isSelected());
	}

	@Test @Order(7)
	void bookshelfStoresAndOpensFolders() throws Exception {
		// Opened with invokeLater because the shelf dialog is modal. The dialog is found through
		// its text field.
		SwingUtilities.invokeLater(() -> item(0, 2).doClick());
		JTextField field = waitFor(JTextField.class);
		JDialog shelf = (JDialog)SwingUtilities.getWindowAncestor(field);
		// Stores the open book's folder as the first shelf entry.
		edt(() -> find(shelf, JButton.class, "本棚に入れる").doClick());
		assertEquals(book.getAbsolutePath(), CEBookShelf.getPath1());
		edt(() -> CEBookShelf.setPath1(tmp.resolve("missing").toString()));
		// Queued because the error box is modal and would block edt().
		SwingUtilities.invokeLater(() -> find(shelf, JButton.class, "本棚からひらく").doClick());
		assertEquals("正しいパスを入力してください", answerMessage());
		settle();
		// A bad path leaves the shelf open for another try.
		assertTrue(shelf.isShowing());
		edt(() -> CEBookShelf.setPath1(other.getAbsolutePath()));
		edt(() -> find(shelf, JButton.class, "本棚からひらく").doClick());
		settle();
		assertFalse(shelf.isShowing());
		assertEquals("View - " + other.getAbsolutePath(), CEViewer.getViewFrm().getTitle());
		assertPair(0);
	}

	@Test @Order(8)
	void closingViewerLocksMenusAndBookmark() throws Exception {
		// Sends the same event that clicking the close box would send.
		edt(() -> CEViewer.getViewFrm().dispatchEvent(new WindowEvent(CEViewer.getViewFrm(), WindowEvent.WINDOW_CLOSING)));
		assertFalse(BririVex.frm.getJMenuBar().getMenu(1).isEnabled());
		assertFalse(BririVex.frm.getJMenuBar().getMenu(2).isEnabled());
		assertFalse(bookmarkButton().isEnabled());
	}

	@Test @Order(9)
	@SuppressWarnings("removal")
	void quitWritesCurrentAndShelf() throws Exception {
		// Allows every permission except exit, so the quit item's System.exit(0) throws instead of
		// ending the JVM that runs the tests.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission p) {}
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			Exception e = assertThrows(Exception.class, () -> edt(() -> item(0, 4).doClick()));
			// invokeAndWait wraps whatever the menu action threw, so the SecurityException arrives
			// as the cause.
			assertTrue(String.valueOf(e.getCause()).contains("exit 0"));
		} finally {
			// Done in finally so that a failed assertion still restores normal exit handling.
			System.setSecurityManager(null);
		}
		// current.list holds the folder opened last, which is other from test 7. shelf.list is
		// expected to start with book, the entry stored in test 7.
		assertEquals(other.getAbsolutePath(), Files.readAllLines(Path.of("current.list")).get(0));
		assertEquals(book.getAbsolutePath(), Files.readAllLines(Path.of("shelf.list")).get(0));
	}
}
