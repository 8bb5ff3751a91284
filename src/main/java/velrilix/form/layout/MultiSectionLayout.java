/*
 * Stacks several section layouts into one form. doLayout gives each section its own panel, one
 * GridBag row per section, in a single column. doPageLayout puts each section on a page of its
 * own, or stacks them all on the first page when fewer target pages are given than there are
 * sections to show. Either way the input elements returned by each section are gathered into one
 * ConcreteLayoutInstance. The skip count drops that many leading sections from the paged output
 * and the page count, but doLayout still shows every section.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.form.input.InputElement;
import velrilix.gui.MPanel;

public class MultiSectionLayout implements Layout {
	private static final int DEFAULT_SKIP = 0;

	private Vector mySections;
	private Vector myInputElements;
	/**
	 * Number of leading sections left out of doPageLayout and getPageNumber; with 4 sections and a
	 * skip of 1 there are 3 pages, built from sections 1 to 3.
	 */
	private int mySkipPages;

	public MultiSectionLayout(int skip) {
		super();
		mySections = new Vector();
		mySkipPages = skip;
		myInputElements = new Vector();
	}
	
	public MultiSectionLayout() {
		this(DEFAULT_SKIP);
	}

	public void addSection(Layout theLayout) {
		mySections.add(theLayout);
	}
	
	public void removeSection(Layout theLayout) {
		mySections.remove(theLayout);
	}
	
	public void addInputElement(InputElement element) {
		myInputElements.add(element);
	}
	
	public void removeInputElement(InputElement element) {
		myInputElements.removeElement(element);
	}
	
	public int getPageNumber() {
		return (mySections.size()-mySkipPages);
	}

	public LayoutInstance doLayout(JComponent target) {
		// The result starts from the elements registered through addInputElement and then gains
		// those of every section.
		ConcreteLayoutInstance myLayoutInstance = new ConcreteLayoutInstance(myInputElements);
		
		target.removeAll();
		
		GridBagLayout layout = new GridBagLayout();
		target.setLayout(layout);
		target.setDoubleBuffered(true);
		
		// Fill 1 is GridBagConstraints.BOTH, and weightx 1.0 lets each section panel stretch
		// across the full width; only gridy changes per section.
		GridBagConstraints constraints = new GridBagConstraints(
			0, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.CENTER, 1, new Insets(0,0,0,0), 0, 0);
		
		for (Iterator sections = mySections.iterator(); sections.hasNext(); ) {
			Layout sectionLayout = (Layout) sections.next();
			JPanel sectionPanel = new JPanel();
			sectionPanel.setDoubleBuffered(true);
			myLayoutInstance.addInputElements(sectionLayout.doLayout(sectionPanel).getInputElements());
			target.add(sectionPanel, constraints);
			constraints.gridy++;
		}
		
		return myLayoutInstance;
	}
	
	public LayoutInstance doPageLayout(JComponent[] target) {
		ConcreteLayoutInstance instance = new ConcreteLayoutInstance();
		JComponent[] fakeList = new JComponent[1];
		
		// With enough targets, section index+skip goes to target[index]; for example, 3 pages
		// after a skip of 1 put sections 1, 2 and 3 on targets 0, 1 and 2.
		if (target.length >= getPageNumber()) {
			// Jede Section bekommt ihre eigene Seite:
			GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			for (int index = 0; index < getPageNumber(); index++) {
				Layout sectionLayout = (Layout) mySections.elementAt(index+mySkipPages);
				// Each section lays itself out on a fresh MPanel passed in a one-element array,
				// and that panel is then placed on the real page.
				fakeList[0] = new MPanel();
				instance.addInputElements(sectionLayout.doPageLayout(fakeList).getInputElements());
				target[index].removeAll();
				target[index].setLayout(new GridBagLayout());
				con.gridy = 0;
				con.weighty = 0.0;
				target[index].add(fakeList[0], con);
				// An empty label with weighty 1.0 below the section takes up the remaining height,
				// which keeps the section at the top of the page.
				con.gridy = 1;
				con.weighty = 1.0;
				target[index].add(new JLabel(), con);
			}
		} else {
			// Alle Sections kommen untereinander auf die erste Seite:
			GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			// All sections go onto target[0], one row each, so the array must hold at least one
			// component.
			target[0].removeAll();
			target[0].setLayout(new GridBagLayout());
			for (int index = 0; index < getPageNumber(); index++) {
				Layout sectionLayout = (Layout) mySections.elementAt(index+mySkipPages);
				fakeList[0] = new MPanel();
				instance.addInputElements(sectionLayout.doPageLayout(fakeList).getInputElements());
				target[0].add(fakeList[0], con);
				con.gridy++;
			}
			// The filler label below the last section takes the spare height, so the stack stays
			// at the top.
			con.weighty = 1.0;
			target[0].add(new JLabel(), con);
		}
		
		return instance;
	}

	public JComponent getPageHeader(int page, Vector input) {
		return null;
	}
	
	public JComponent getPageFooter(int page, Vector input) {
		// Passes page+1 with the page count, so page index 0 of 3 pages is given as 1 and 3.
		return new SimpleFooter(page+1, getPageNumber());
	}
}
