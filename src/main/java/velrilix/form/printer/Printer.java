/*
 * Static print service for forms. It keeps one PrinterJob and a default page format whose margins
 * come from constants or from data/printer.properties, and it caches one print layout per form
 * Layout. A filled layout becomes a Book of its unsuppressed pages, which printBook sends to the
 * printer or, while PRINT_TO_SCREEN is set, renders as one image window per page. The print
 * methods fetch the cached layout, fill it, build the Book and print it. Problem-area printing
 * also writes the printed state to the patienten table, which needs initialize to have supplied
 * the database.
 */
package velrilix.form.printer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.form.PluginForm;
import velrilix.form.ProblemAreaForm;
import velrilix.form.layout.Layout;
import velrilix.gui.MFrame;
import velrilix.gui.MImageDisplay;
import velrilix.gui.MPanel;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * Drucker-Einstellungen
 */
public final class Printer {

	private static final String PRINTER_SETTINGS_FILE = "data/printer.properties";

	/**
	 * Defaults to true, so by default nothing reaches a printer and no problem-area state is
	 * saved.
	 */
	public static boolean PRINT_TO_SCREEN = true;

	/**
	 * Margins are in points (1/72 inch), the unit Paper uses; 30 points is about 10.6 mm.
	 */
	private static final int MARGIN_TOP = 30;
	private static final int MARGIN_LEFT = 15;
	private static final int MARGIN_RIGHT = 15;
	private static final int MARGIN_BOTTOM = 40;

	/**
	 * Maps each Layout to its MPrintLayout. Entries are never removed, so every print of a form
	 * refills the same page components.
	 */
	private static Hashtable myHash = new Hashtable();
	static PrinterJob myJob = PrinterJob.getPrinterJob();
	static PageFormat defaultPage = null;
	static Database myDatabase = null;

	static {
		// If the file is missing, IOException keeps the constant margins. A missing key passes
		// null to parseDouble, which throws NullPointerException, and bad text throws
		// NumberFormatException; in both cases the page is only updated after all four values
		// parse.
		defaultPage = myJob.defaultPage();
		// default printing margins
		Paper paper = defaultPage.getPaper();
		paper.setImageableArea(MARGIN_LEFT,MARGIN_TOP,paper.getWidth()-MARGIN_LEFT-MARGIN_RIGHT,paper.getHeight()-MARGIN_TOP-MARGIN_BOTTOM);
		defaultPage.setPaper(paper);
		// load user print settings from file
		try {
			FileInputStream inFile = new FileInputStream(PRINTER_SETTINGS_FILE);
			Properties prop = new Properties();
			try {
				prop.load(inFile);
			} finally {
				inFile.close();
			}
			double left = Double.parseDouble(prop.getProperty("left"));
			double right = Double.parseDouble(prop.getProperty("right"));
			double top = Double.parseDouble(prop.getProperty("top"));
			double bottom = Double.parseDouble(prop.getProperty("bottom"));
			// The left, right, top and bottom values are margins in points, as written by
			// paperDialog.
			paper.setImageableArea(left,top,paper.getWidth()-left-right,paper.getHeight()-top-bottom);
			defaultPage.setPaper(paper);
		} catch (IOException ioe) {
		} catch (NumberFormatException nfe) {
		} catch (NullPointerException npe) {
		}
	}

	public static void initialize(Database db) {
		myDatabase = db;
	}

	/**
	 * Creates one MPanel per layout page, lets doPageLayout distribute the form onto them, then
	 * wraps each panel with its optional header and footer.
	 */
	private static synchronized MPrintLayout createPrintLayout(Layout layoutToPrint) {
		MPrintLayout pLayout = new MPrintLayout();
		// erzeuge Panels
		MPanel[] layoutPanels = new MPanel[layoutToPrint.getPageNumber()];
		for (int i = 0; i < layoutPanels.length; i++) {
			layoutPanels[i] = new MPanel();
		}
		// do Layout
		pLayout.layoutInstance = layoutToPrint.doPageLayout(layoutPanels);
		// add title and foot
		for (int page = 0; page < layoutPanels.length; page++) {
			JPanel panel = new JPanel(new BorderLayout(0,0),true);
			panel.setOpaque(false);
			JComponent header = layoutToPrint.getPageHeader(page,pLayout.layoutInstance.getInputElements());
			if (header != null) panel.add(header,BorderLayout.NORTH);
			panel.add(layoutPanels[page],BorderLayout.CENTER);
			JComponent footer = layoutToPrint.getPageFooter(page,pLayout.layoutInstance.getInputElements());
			if (footer != null) panel.add(footer,BorderLayout.SOUTH);
			// Page order matches the index i used by the suppressPage keys in hidePages.
			pLayout.pages.add(new MPrintPage(panel));
		}
		// return layout
		return pLayout;
	}

	public static synchronized MPrintLayout getPrintLayout(Layout layoutToPrint) {
		// A cache hit returns the same object to every caller, which then overwrites its contents
		// by filling it.
		MPrintLayout result = (MPrintLayout) myHash.get(layoutToPrint);
		if (result == null) {
			result = createPrintLayout(layoutToPrint);
			myHash.put(layoutToPrint,result);
		}
		return result;
	}

	/**
	 * With ask (and not screen: no printer is chosen for the screen), cancelling the dialog
	 * returns false. With screen, each page is rendered to an
	 * image in its own frame and true is returned. A PrinterException shows a message and returns
	 * false.
	 */
	public static boolean printBook(Book bookToPrint, boolean ask, boolean screen, String title) {
		// initialize some printer data
		boolean printed = false;
		// A null title keeps whatever job name was set before.
		if (title != null) myJob.setJobName(title);
		myJob.setPageable(bookToPrint);
		myJob.setCopies(1);
		// print the book
		boolean answer = ask && !screen ? myJob.printDialog() : true;
		if (answer) {
			try {
				if (screen) {
					for (int i=0; i < bookToPrint.getNumberOfPages(); i++) {
						// erzeuge Image
						Printable page = bookToPrint.getPrintable(i);
						// Each page is drawn into a 566 by 772 image, then scaled to 500 pixels
						// wide with the aspect ratio kept, giving about 682 pixels high.
						BufferedImage buffer = new BufferedImage(566,772,BufferedImage.TYPE_INT_RGB);
						Graphics graphics = buffer.getGraphics();
						graphics.setClip(0,0,buffer.getWidth(),buffer.getHeight());
						graphics.setColor(Color.white);
						graphics.fillRect(0,0,buffer.getWidth(),buffer.getHeight());
						page.print(graphics, bookToPrint.getPageFormat(i), i);
						// zeige Image in Frame
						Image img = buffer.getScaledInstance(500,-1,Image.SCALE_AREA_AVERAGING);
						ImageIcon icon = new ImageIcon(img);
						MImageDisplay display = new MImageDisplay(icon, false);
						MFrame frame = new MFrame("Seite " + (i+1));
						frame.getContentPane().add(display);
						frame.pack();
						frame.setResizable(false);
						frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						frame.show();
					}
					printed = true;
				} else {
					myJob.print();
					printed = true;
				}
			} catch (PrinterException e) {
				Message message = new Message("Fehler beim Drucken", e.getClass().getName() + "\n" + e.getMessage(), 2, "Printer.printBook(...)");
				MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
				dialog.show();
				// On a PrinterException the message is shown and false is returned, even if some
				// preview windows were already opened.
				printed = false;
			}
		}
		return printed;
	}

	public static Book createBook(MPrintLayout pLayout) {
		// initialize
		PageFormat validPage = myJob.validatePage(defaultPage);
		Book printBook = new Book();
		// add pages to book
		Iterator pages = pLayout.pages.iterator();
		while (pages.hasNext()) {
			MPrintPage page = (MPrintPage) pages.next();
			// add page (if selected for printing)
			if (page.isToBePrinted()) {
				printBook.append(page, (PageFormat) validPage.clone());
			}
		}
		// finish
		return printBook;
	}

	public static boolean printPluginForm(PluginForm formToPrint, ValueSet dataToPrint, boolean ask) {
		MPrintLayout printLayout = getPrintLayout(formToPrint.getFormLayout());
		formToPrint.fillIntoForm(printLayout.layoutInstance, dataToPrint, null);
		printLayout.hidePages(dataToPrint);
		Book bookToPrint = createBook(printLayout);
		return printBook(bookToPrint, ask, PRINT_TO_SCREEN, formToPrint.getName());
	}

	public static boolean printPluginForms(PluginForm formToPrint, Vector dataToPrint) {
		MPrintLayout printLayout = getPrintLayout(formToPrint.getFormLayout());
		boolean result = true;
		// Only the first book may show a dialog. Once result is false, && skips later printBook
		// calls, though filling and book building still run. For example, cancelling the first of
		// three sets prints none.
		boolean ask = true;
		Iterator dataIterator = dataToPrint.iterator();
		while (dataIterator.hasNext()) {
			ValueSet data = (ValueSet) dataIterator.next();
			formToPrint.fillIntoForm(printLayout.layoutInstance, data, null);
			printLayout.hidePages(data);
			Book bookToPrint = createBook(printLayout);
			result = result && printBook(bookToPrint, ask, PRINT_TO_SCREEN, formToPrint.getName());
			ask = false;
		}
		return result;
	}

	public static void printProblemAreaForm(ProblemArea areaToPrint, ValueSet personalData, ValueSet moduleData, boolean ask) {
		ProblemAreaForm formToPrint = areaToPrint.getForm();
		MPrintLayout printLayout = getPrintLayout(formToPrint.getFormLayout());
		// Without personalData nothing is filled in and no state is saved afterward.
		if (personalData != null) formToPrint.fillIntoForm(printLayout.layoutInstance, personalData, moduleData);
		Book bookToPrint = createBook(printLayout);
		boolean printed = printBook(bookToPrint, ask, PRINT_TO_SCREEN, formToPrint.getName());
		// The state is written back only after a successful real print with personal data and
		// without module data.
		if (printed && personalData != null && moduleData == null && !PRINT_TO_SCREEN) {
			// The area's field is parsed, marked printed, not requested and user 0, and written
			// back into the caller's personalData before being copied into a fresh patienten
			// record and saved.
			ProblemAreaState state = new ProblemAreaState(personalData.getValue(areaToPrint.getFieldName()));
			if (state != null) {
				Table tPatienten = myDatabase.getTable("patienten");
				ValueSet pDetails = personalData.getClone();
				state.setRequested(false);
				state.setPrinted(true);
				state.setUserNumber(0);
				personalData.setValue(areaToPrint.getFieldName(),state.parseToString());
				try {
					ValueSet saveRecord = tPatienten.getFields().createValueSet();
					saveRecord.setValues(personalData);
					WriteError result = tPatienten.setSecureRecord(saveRecord);
					// A non-zero error type is only printed to standard output.
					if (result.getType() != 0) {
						System.out.println(result.getMessage());
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Shows a progress window while printing each record in turn; only the first record may show a
	 * print dialog. moduleData must not be null. A shorter moduleData gives null module data for
	 * the remaining indices, which allows their state to be saved.
	 */
	public static void printProblemAreaForms(ProblemArea areaToPrint, Vector personalData, Vector moduleData) {
		JFrame frame = new MFrame("Drucken");
		frame.getContentPane().setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS));
		frame.getContentPane().add(new JLabel("Insgesamt "+personalData.size()+" Module"));
		JProgressBar progress = new JProgressBar(0,personalData.size()-1);
		progress.setStringPainted(true);
		frame.getContentPane().add(progress);
		frame.pack();
		frame.setResizable(false);
		frame.show();
		for (int i=0; i < personalData.size(); i++) {
			ValueSet pData = (ValueSet) personalData.elementAt(i);
			ValueSet mData = (moduleData.size() > i) ? (ValueSet) moduleData.elementAt(i) : null;
			printProblemAreaForm(areaToPrint,pData,mData,i==0);
			progress.setValue(i);
			progress.repaint(0);
		}
		frame.setVisible(false);
		frame.dispose();
	}

	public static void paperDialog() {
		// The dialog edits a clone, so cancelling leaves the default page untouched.
		MPaperDialog pDialog = new MPaperDialog((PageFormat)defaultPage.clone());
		pDialog.setVisible(true);
		if (pDialog.getResult() == "Ok") {
			defaultPage = pDialog.getPageFormat();
			// get paper
			Paper paper = defaultPage.getPaper();
			// get margins
			double left = paper.getImageableX();
			double top = paper.getImageableY();
			// Margins are derived from the imageable area; for example, width 595, left 15 and
			// imageable width 565 give a right margin of 15.
			double right = paper.getWidth()-paper.getImageableWidth()-left;
			double bottom = paper.getHeight()-paper.getImageableHeight()-top;
			// store values to properties
			Properties prop = new Properties();
			prop.setProperty("left",Double.toString(left));
			prop.setProperty("right",Double.toString(right));
			prop.setProperty("top",Double.toString(top));
			prop.setProperty("bottom",Double.toString(bottom));
			// store properties
			try {
				FileOutputStream outFile = new FileOutputStream(PRINTER_SETTINGS_FILE);
				try {
					prop.store(outFile,"Stored by velrilix.Printer.paperDialog()");
				} finally {
					outFile.close();
				}
			} catch (IOException ioe) {
				// The new page format stays in effect for this run even when saving it fails.
				Message message = new Message("Fehler beim Speichern", ioe.getClass().getName() + "\n" + ioe.getMessage(), 2, "Printer.paperDialog()");
				MDialog.showOkDialog(message);
			}
		}
	}

}
