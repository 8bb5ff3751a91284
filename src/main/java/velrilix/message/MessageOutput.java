package velrilix.message;

/**
 * Something that shows or stores messages: the console, a list, a dialog.
 */
public interface MessageOutput {
	public void print(Message m);
}
