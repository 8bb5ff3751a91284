/*
 * Page header for one problem area. It uses domain and area name as the headline and the
 * uppercased field name as the shortcut, so "abc" becomes "A-BC".
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 *	Kopf zu einem Modulbogen
 */
public class ProblemAreaHeader extends SimpleHeader {
    
    public ProblemAreaHeader(ProblemArea area) {
	super();
	setHeadline(" " + area.getDomain().getName() + ", " + area.getName());
	String text = area.getFieldName().toUpperCase();
	setShortcut(text.substring(0, 1) + "-" + text.substring(1));
    }
}
