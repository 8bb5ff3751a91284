/*
 * Holds the input elements that a layout's prepareLayout collected and returns them as its
 * LayoutInstance.
 */
package velrilix.form.layout;

import java.util.Vector;

public class ConcreteLayoutInstance implements LayoutInstance {

	private Vector myInputElements ;   
    
    public ConcreteLayoutInstance( Vector input ) {
    	// The given vector itself is kept, not copied; null becomes an empty vector, so
    	// getInputElements never returns null.
    	myInputElements = ( input != null ? (Vector)input : new Vector());
    }    
    
    public ConcreteLayoutInstance() {
    	myInputElements = new Vector();
    }    
    
    public void addInputElements( Vector input ) {
    	myInputElements.addAll( input );
    }    
        
    public Vector getInputElements() {
    	return myInputElements; 
    }

}
