/*
 * Packs a problem area's state into one int: flag values 1 (existing), 2 (requested), 4 (printed)
 * and 8 (entered), plus the user number times 256. setState decodes an int, or a decimal string,
 * into four booleans and the user number. parseToInt and parseToString encode them back.
 */
package velrilix.domain;

public class ProblemAreaState
{
    /**
     * Indexes used by isStateSet and by State_TEXT.
     */
    public static final int   EXISTING        = 0;
    public static final int   REQUESTED       = 1;
    public static final int   PRINTED         = 2;
    public static final int   ENTERED         = 3;

    public static final String TEXT_EXISTING  = "-";
    public static final String TEXT_REQUESTED = "angefordert";
    public static final String TEXT_PRINTED   = "gedruckt";
    public static final String TEXT_ENTERED   = "eingegeben";

    /**
     * Ordered like the state indexes, so State_TEXT[REQUESTED] is "angefordert".
     */
    public final static String[] State_TEXT = {TEXT_EXISTING, TEXT_REQUESTED, TEXT_PRINTED, TEXT_ENTERED};

    public static final int  BITVALUE_EXISTING  =  1; //   0000 0001
    public static final int  BITVALUE_REQUESTED =  2; //   0000 0010
    public static final int  BITVALUE_PRINTED   =  4; //   0000 0100
    public static final int  BITVALUE_ENTERED   =  8; //   0000 1000
    /**
     * The user number occupies the bits from 256 upward, above the four flag bits.
     */
    private static final int  MULTIPLY_USER_ID   = 256; // 1 0000 0000

    private static final int  DEFAULT_CODE       =  0; //   0000 0000


    private boolean    myExisting;
    private boolean    myRequested;
    private boolean    myPrinted;
    private boolean    myEntered;
    private int        myUserId;

    public ProblemAreaState(int code) {
        this.setState(code);
	}

    public ProblemAreaState(String code) {
        this.setState(code);
    }

    public ProblemAreaState()
    {
        this(DEFAULT_CODE);
    }

    /**
     * Example: 517 = 2*256 + 5. 517%2=1 sets existing, (517/2)%2=0 leaves requested false,
     * (517/4)%2=1 sets printed, (517/8)%2=0 leaves entered false, and 517/256 gives user 2.
     */
    public void setState( int code)
    {
        myExisting  = ((code/BITVALUE_EXISTING  ) %2 ) > 0;
        myRequested = ((code/BITVALUE_REQUESTED ) %2 ) > 0;
        myPrinted   = ((code/BITVALUE_PRINTED   ) %2 ) > 0;
        myEntered   = ((code/BITVALUE_ENTERED   ) %2 ) > 0;
        myUserId	 =  (code/MULTIPLY_USER_ID);
  	}

    public void setState(String code)
    {
    	try {
	    	// A null code gives 0, which clears every flag and the user number. An unparsable
	    	// string leaves all fields as they were, which in a constructor means false and 0.
	    	int value = (code!=null)?Integer.parseInt(code):DEFAULT_CODE;
	        setState(value);
	    }
    	catch (NumberFormatException e) {
	        System.out.println("ProblemAreaState.setState(String) : cannot parse "+code);
	        e.printStackTrace();
	    }
    }


    public void setExisting(boolean e)
    {
        myExisting = e;
    }

    public void setRequested(boolean r)
    {
        myRequested = r;
    }

    public void setPrinted(boolean p)
    {
        myPrinted = p;
    }

    public void setEntered(boolean e)
    {
        myEntered = e;
    }

    public void setUserNumber(int id)
    {
        myUserId = id;
    }    

    public int getUserNumber()
    {
        return myUserId;
    }    

    public boolean isExisting()
    {
        return myExisting;
    }

    public boolean isRequested()
    {
        return myRequested;
    }

    public boolean isPrinted()
    {
        return myPrinted;
    }

    public boolean isEntered()
    {
        return myEntered;
    }


    /**
     * An index outside 0 to 3 returns false.
     */
    public boolean isStateSet(int state)
    {
        switch (state)
        {
	        case EXISTING:  return myExisting;
    	    case REQUESTED: return myRequested;
        	case PRINTED:   return myPrinted;
            case ENTERED:   return myEntered;
            default:        return false;
        }
    }

    /**
     * Inverse of setState(int). Existing and printed with user 2 give 1+4+2*256 = 517.
     */
    public int parseToInt()
    {
        int code = 0;

        if (myExisting)
            code += BITVALUE_EXISTING;
        if (myRequested)
            code += BITVALUE_REQUESTED;
        if (myPrinted)
            code += BITVALUE_PRINTED;
        if (myEntered)
            code += BITVALUE_ENTERED;
        
        code += (myUserId*MULTIPLY_USER_ID);

        return code;
    }

    public String parseToString()
    {
        return Integer.toString( parseToInt() );
    }

}
