/*
 * Holds one immutable report: headline, main text, comment, an int urgency level, location and
 * details. Every constructor funnels into the six-argument one and passes null for each text field
 * it omits, so any getter but getUrgency may return null. The class has no setters, so a message
 * cannot change after it is built.
 */
package velrilix.message;

/**
 * This class represents a structured message holding
 * different informations.
 */
public class Message {
	/**
	 * Severe level: no urgency specified.
	 */
	public static final int UNSPECIFIED	= -1;
	/**
	 * Severe level: simple information message.
	 */
	public static final int MESSAGE		= 0;
	/**
	 * Severe level: warning message.
	 */
	public static final int WARNING		= 1;
	/**
	 * Severe level: critical message.
	 */
	public static final int CRITICAL	= 2;
	
	private String myHeadline	= null;
	private String myMessage	= null;
	private String myComment	= null;
	/**
	 * Has no initializer because each constructor sets it; meant to be one of the constants above,
	 * but any int is stored unchecked.
	 */
	private int myUrgency;
	private String myLocation	= null;
	private String myDetails	= null;
	
	
	public Message(	String headline,
					String message,
					String comment,
					int urgency,
					String location,
					String detail ) {
		// Stores every argument as given, with no check, so null text and out-of-range urgency
		// both pass through.
		myHeadline	= headline;
		myMessage	= message;
		myComment	= comment;
		myUrgency	= urgency;
		myLocation	= location;
		myDetails	= detail;
	}
	
	
	public Message(	String headline,
					String message,
					String comment,
					int urgency,
					String location ) {
		this(headline , message , comment , urgency , location , null);
	}
	
	
	public Message(	String headline,
					String message,
					String comment,
					int urgency ) {
		this(headline , message , comment , urgency , null , null);
	}
	
	
	/**
	 * Overloads are told apart by where the int sits: new Message("Load", "failed", WARNING,
	 * "parser") sets location to "parser" and leaves comment null.
	 */
	public Message(	String headline,
					String message,
					int urgency,
					String location,
					String detail ) {
		this(headline , message , null , urgency , location , detail);
	}
	
	
	public Message(	String headline,
					String message,
					int urgency,
					String location ) {
		this(headline , message , null , urgency , location , null);
	}
	
	
	public Message(	String headline,
					String message,
					int urgency ) {
		this(headline , message , null , urgency , null , null);
	}
		
	
	public Message(	String message,
					int urgency,
					String location,
					String detail ) {
		this(null , message , null , urgency , location , detail);
	}
	
	
	public Message(	String message,
					int urgency,
					String location ) {
		this(null , message , null , urgency , location , null);
	}
	
	
	public Message(	String message,
					int urgency) {
		this(null , message , null , urgency , null , null);
	}
	

	public Message(	String message) {
		// The only constructor that picks an urgency itself, using MESSAGE (0).
		this(null , message , null , MESSAGE , null , null);
	}
	
	
	public String getHeadline() {
		return this.myHeadline;
	}
	

	public String getMessage() {
		return this.myMessage;
	}
	
	
	public String getComment() {
		return this.myComment;
	}
	
	
	/**
	 * Returns the raw int, so callers switching on the constants must handle values such as
	 * UNSPECIFIED (-1) that match none.
	 */
	public int getUrgency() {
		return this.myUrgency;
	}
	
	
	public String getLocation() {
		return this.myLocation;
	}
	
	
	public String getDetails() {
		return this.myDetails;
	}
}
