/*
 * Writes a message to standard output: a fixed prefix, an urgency word, then one labelled line per
 * non-null text field.
 */
package velrilix.message;

/**
 * This class displays input messages on the console.
 */
public class MessageOutputConsole implements MessageOutput {
	
	public MessageOutputConsole() {
	}
	
	
	public void print(Message m) {
		System.out.print("MessageOutputConsole.print(Message) : ");
		// UNSPECIFIED or any other unknown urgency matches no case, so no newline is printed and
		// the first field line continues the prefix line.
		switch( m.getUrgency() ) {
		case Message.MESSAGE: System.out.println("Message");break;
		case Message.WARNING: System.out.println("Warnung !");break;
		case Message.CRITICAL: System.out.println("Kritisch !!!");break;
		}
		if( m.getHeadline() != null ) System.out.println("Headline: " + m.getHeadline());
		if( m.getMessage() != null ) System.out.println("Message : " + m.getMessage());
		if( m.getComment() != null ) System.out.println("Comment : " + m.getComment());
		if( m.getLocation() != null ) System.out.println("Location: " + m.getLocation());
		if( m.getDetails() != null ) System.out.println("Detail  : " + m.getDetails());
	}
	

}
