package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputICD10;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

/**
 * This implementation provides an arrangement for input fields for 
 * the diagnoses of the 1st page of the basisblatt Entlassung Arzt.  
 */

class BasisblattArztEntlassungPage1Diagnosis extends GridBagSectionLayout
{
	// combo box for the "Relevanz" (texts shortened on screen)
	private InputElement createRelevance(String label) {
		// Each entry pairs the text shown with the one-digit code behind it; "9" comes first.
		InputComboBox box = new InputComboBox(label,true);
		box.addValue("9 ?","9");
		box.addValue("1 keine","1");
		box.addValue("2 gering","2");
		box.addValue("3 mittel","3");
		box.addValue("4 groß","4");
		return box;
	}
	
	// text field with two columns for the "Relevanz"
	private InputElement createRelevancePrint(String label) {
		InputText text = new InputText(label,"",false);
		text.setColumns(2);
		return text;
	}
	
	// legend texts shown below the diagnoses
	
	private static final String[] TEXT_Seitenlok = 
		{"Seitenlokalisation:",
		 "R: rechts",
		 "L: links",
		 "B: beidseits",
		 " "};
	
	private static final String[] TEXT_Zusatz = 
		{"Zusatzkennzeichen:",
		 "A: Ausgeschlossene Diagnose",
		 "V: Verdachtsdiagnose",
		 "Z: Symptomloser Zustand",
		 "   nach betreffender Diagnose",
		 "G: Gesicherte Diagnose"};
	 
	private static final String[] TEXT_B = 
	{"Behandlungsergebnis:",
	 "0=1-9 trifft nicht zu",
	 "1=gebessert",
	 "2=unverändert",
	 "3=verschlechtert",
	 "9=entfällt (gestorben)"};

	private static final String[] TEXT_R = 
		{"Relevanz (Be/So):",
		 "1=keine",
		 "2=geringe",
		 "3=mittlere",
		 "4=große"};

	
/**
	 * Prepare the layout. 
	 * The resulting LayoutInstance is valid as long as the input elements 
	 * are not exchanged. 
	 * This is the first part of the initialization sequence. The activation of 
	 * the LayoutInstance occurs later, perhaps multiple times. 
	 */
	protected LayoutInstance prepareLayout(boolean forPrint) {
		// prepare window contents.
		// first some input components
		Vector myInputElements = new Vector();

		// prepare the layout
		int col = 0, line = 0;
		// Print drops the Reihenfolge column, so every full-width element must span 6 columns in
		// print and 7 on screen.
		if (forPrint) {
			// one column less since there is no "Reihenfolge" column
			super.setColumnNumber(6);
		} else {
			super.setColumnNumber(7);
		}
		DEFAULT_WY = 
			forPrint ? 1 : 0;

		// separator
		if (!forPrint) {
			add(col,line++, 7, new Separator(Color.gray));
		} else {
				add(col,line++, 6, new Separator(Color.gray));
		}
		
		// heading
		if (!forPrint) {
			add(col, line++, 7, new BoldText("Entlassungsdiagnosen (min. 1 Diagnose erforderlich):"));
		} else {
			add(col, line++, 6, new BoldText("Entlassungsdiagnosen (min. 1 Diagnose erforderlich):"));	
		}
		
		// prepare column titles (labels, not own text fields)
		add(col, line, new MLabel("ICD-10",SwingConstants.CENTER));
		// Column titles take two rows, which is why line is advanced twice after them.
		add(col+1, line, new MLabel("Seiten-",SwingConstants.CENTER));
		add(col+1, line+1, new MLabel("lokalisation",SwingConstants.CENTER));
		add(col+2, line, new MLabel("Zusatz-",SwingConstants.CENTER));
		add(col+2, line+1, new MLabel("kennzeichen",SwingConstants.CENTER));
		add(col+3, line, new MLabel("Behandlungs-",SwingConstants.CENTER));
		add(col+3, line+1, new MLabel("ergebnis",SwingConstants.CENTER));
		add(col+4, line, new MLabel("Beschwerden-Relevanz",SwingConstants.CENTER));
		add(col+5, line, new MLabel("Soz.-Med. Relevanz",SwingConstants.CENTER));
		if (!forPrint) {
			add(col+6, line, new MLabel("Reihenfolge",SwingConstants.CENTER));
		}
		if (forPrint) {
			setMarginText(line,"d1% - d5%");
		}
		line++;
		line++;
		
		// From here on, rows get no extra insets and the margin font shrinks to three quarters,
		// e.g. 12 pt becomes 9 pt; the heading rows above keep the earlier settings.
		setDefaultInsetsHeight(0,0);
		setMarginFont(getMarginFont().deriveFont((float)(getMarginFont().getSize() * 0.75)));
		
		// Five diagnosis blocks with field names ab2d1.. to ab2d5.. plus a suffix. In print each
		// block takes 4 rows (fields, two text rows, separator), and on screen 5 because of the
		// extra label row.
		for (int index = 1; index <= 5; index++) {
			// 'ab2d<n>i': ICD, InputICD10
			InputICD10 input_ab2dxi = new InputICD10("ab2d" + index + "i","99999");
			// 'ab2d<n>z': Seiten-Lokalisation (R, L, B), Combobox
			InputComboBox input_ab2dxz = 
				InputComboBox.createAb2dxzBox("ab2d" + index + "z");
			// 'ab2d<n>s': Zusatzkennzeichen (A, V, Z, G), Combobox
			InputComboBox input_ab2dxs = 
				InputComboBox.createAb2dxsBox("ab2d" + index + "s");
			// 'ab2d<n>b': Behandlungsergebnis, Combobox
			InputComboBox input_ab2dxb = 
				InputComboBox.createCharacterBox("ab2d" + index + "b", "01239", "8");
			// 'ab2d<n>br': Beschwerden-Relevanz
			InputElement input_ab2dxbr = 
				createRelevance("ab2d" + index + "br");
			// 'ab2d<n>sr': Soz.-Med. Relevanz
			InputElement input_ab2dxsr = 
				createRelevance("ab2d" + index + "sr");
			// 'ab2d<n>icdr': Reihenfolge, 1 bis 5
			InputComboBox input_ab2dxicdr = 
				InputComboBox.createCharacterBox("ab2d" + index + "icdr", "12345", "index");
			// 'ab2d<n>t1': 1. 63 Zeichen des Diag-Textes
			InputText input_ab2dxt1 = new InputText("ab2d" + index + "t1");
			// Two 63-column text fields give the 126 characters named in the screen label.
			input_ab2dxt1.setColumns(63);
			// 'ab2d<n>t2': 2. 63 Zeichen des Diag-Textes
			InputText input_ab2dxt2 = new InputText("ab2d" + index + "t2");
			input_ab2dxt2.setColumns(63);

			// collect input component that must be displayed
			myInputElements.add(input_ab2dxi);
			myInputElements.add(input_ab2dxz);
			myInputElements.add(input_ab2dxs);
			myInputElements.add(input_ab2dxb);
			myInputElements.add(input_ab2dxbr);
			myInputElements.add(input_ab2dxsr);
			myInputElements.add(input_ab2dxicdr);
			myInputElements.add(input_ab2dxt1);
			myInputElements.add(input_ab2dxt2);
			
			// layout
			add(col, line, input_ab2dxi.getComponent(),10);
			add(col+1, line, input_ab2dxz.getComponent(),10);
			add(col+2, line, input_ab2dxs.getComponent(),10);
			add(col+3, line, input_ab2dxb.getComponent(),10);
			add(col+4, line, input_ab2dxbr.getComponent(),10);
			add(col+5, line, input_ab2dxsr.getComponent(),10);
			// The order selector is laid out on screen only, though it is collected as an input
			// element in both modes.
			if (!forPrint) {
				add(col+6, line, input_ab2dxicdr.getComponent(),10);
			}
			if (forPrint) {
				// The margin text lists the suffixes of the six fields printed on this row.
				setMarginText(line,"i z s b br sr");
			}
			line++;
			
			// on screen supply one separate line for the text 
			if (!forPrint) {
				MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,4,0));
				panel.add(new MLabel("Beschreibung (insgesamt 126 Zeichen):"));
				add(col, line++, 7, panel);
			}
			MPanel panel1 = new MPanel(new FlowLayout(FlowLayout.LEFT,4,0));
			panel1.add(input_ab2dxt1.getComponent());
			MPanel panel2 = new MPanel(new FlowLayout(FlowLayout.LEFT,4,0));
			panel2.add(input_ab2dxt2.getComponent());
			add(col, line++, forPrint ? 6 : 7, panel1);
			add(col, line++, forPrint ? 6 : 7, panel2);

			add(col, line++, forPrint ? 6 : 7, new Separator(Color.lightGray));
		}
		// A single gray line follows all five blocks, not one per block.
		myInputElements.add(grayLine);

		// create and add the prompting component
		MPanel panel = new MPanel(new GridBagLayout());
		// Printed legends use the code font in gray; on screen they use the panel font in dark
		// gray.
		Font f = forPrint ? 
			MGuiStyleFactory.FONT_CODE : 
			panel.getFont(); 
		Color c = forPrint ?
			Color.gray : 
			Color.darkGray;
		// The legends sit on the row after the last block. Zusatz and Relevanz span two rows, the
		// others one.
		add(new MLabelStack(TEXT_Seitenlok, f, c), 
			new GridBagConstraints(col,line,2,1,1.0,0.0,
				GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL,
				new Insets(0,0,0,0),
				0,0));
		add(new MLabelStack(TEXT_Zusatz, f, c), 
			new GridBagConstraints(col+2,line,2,2,1.0,0.0,
				GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL,
				new Insets(0,0,0,0),
				0,0));
		add(new MLabelStack(TEXT_B, f, c), 
			new GridBagConstraints(col+4,line,forPrint ? 1 : 2,1,1.0,0.0,
				GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL,
				new Insets(0,0,0,0),
				0,0));
		// print the "Relevanz" text				
		if (forPrint) {
			// The Relevanz legend is printed only, since on screen the combo box texts already
			// show the meaning.
			add(new MLabelStack(TEXT_R, f, c), 
				new GridBagConstraints(col+5,line,1,2,1.0,0.0,
					GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL,
					new Insets(0,0,0,0),
					0,0));
		}

		return new ConcreteLayoutInstance(myInputElements);
	}
}
