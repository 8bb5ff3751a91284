package velrilix.database;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.Velrilix;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageOutput;
import velrilix.message.MessageOutputConsole;

/**
 * the Database object makes up the interface to the database. All requests against the
 * database are made through a Database object. the Database object opens a connection
 * to the database when requesting a table (Table object), passing its configuration to
 * the Table object.
 * <p>
 * The Database connection details (JDBC driver class, database url, database user name)
 * are passed through a Properties object in the constructor.
 */
public class Database implements TableFactory, RecordSourceFactory {

    /**
     * the name of the field which holds the optimistic-lock number
     */
    public static final String LOCK_FIELD_NAME = "opt_lock";
    /**
     * the name of the table which contains the database users
     */
    public static final String TABLE_USERNUMBER = "benutzer_nummer";

    private boolean       myIsValid     = true;
    private Connection    myConnection  = null;

    private Hashtable     myTables;     // contains all accessed tables (lazy instantiation)
    private NameSet       myTableNames; // makes up all table names in the database

    private Properties    myConfig;     // database configuration details

    private MessageOutput myErrorOut;   // user output method for error messages

    private String        myStructurePath;

    private String        myLoginName;
    private String        myLoginPin;

    private boolean       myAllowNewUser;
    private boolean       myAllowAdmin;

    private boolean       myIsNewUser;
    private boolean       myIsAdmin;
    private boolean       myCheckStructure;
    private boolean       myUseDefaultUser;

    private int           myUserNumber;

    public String SQL_CREATE_PRIMARY_KEY;

    /**
     * create a new Database object using the given configuration for accessing the database
     * and constructing the returned table objects.
     * @param config a Properties object containing the Database connection details as well
     * as configuration details used when requesting Table objects. The keys "source", "protocol",
     * "driver", "login_name", "login_pin", "sources", "structure_path", "allow_new_user",
     * "allow_admin", "login_by_url" and "check_structure" are used (all keys all to be
     * set to non null values).
     */
    public Database(Properties config) {
        myConfig         = config;
        myTables         = new Hashtable(20);
        myTableNames     = new NameSet(myConfig.getProperty("sources"));
        myErrorOut       = new MessageOutputConsole();
        myLoginName      = myConfig.getProperty("login_name");
        myLoginPin       = myConfig.getProperty("login_pin");
        myStructurePath  = myConfig.getProperty("structure_path");
        myAllowNewUser   = "yes".equalsIgnoreCase(myConfig.getProperty("allow_new_user",""));
        myAllowAdmin     = "yes".equalsIgnoreCase(myConfig.getProperty("allow_admin",""));
        myCheckStructure = "yes".equalsIgnoreCase(myConfig.getProperty("check_structure",""));
        myUseDefaultUser = false;
        myIsNewUser      = false;
        myIsAdmin        = false;
        myUserNumber     = 0;
        SQL_CREATE_PRIMARY_KEY = myConfig.getProperty("create_primary_key");
    }

    public String getStructurePath() { return myStructurePath; }
    public void   setStructurePath (String p) { myStructurePath = p; }

    public String getLoginName() { return myLoginName; }
    public void   setLoginName (String l) { myLoginName = l; }
    public void setLoginPin (String p) { myLoginPin = p; }

    public boolean getAllowNewUser() { return myAllowNewUser; }
    public void    setAllowNewUser (boolean allow) { myAllowNewUser = allow; }

    public boolean getAllowAdmin() { return myAllowAdmin; }
    public void    setAllowAdmin (boolean allow) { myAllowAdmin = allow; }

    public boolean isNewUser() { return myIsNewUser; }
    public void    setIsNewUser (boolean isNew) { myIsNewUser = isNew; }

    public boolean isAdmin() { return myIsAdmin; }
    public void    setIsAdmin (boolean isAdmin) { myIsAdmin = isAdmin; }

    public boolean getCheckStructure() { return myCheckStructure; }
    public void    setCheckStructure (boolean check) { myCheckStructure = check; }

    public boolean isValid() { return myIsValid; }

    public int     getUserNumber() { return myUserNumber; }

    /**
     * activate the default user mechanism
     */
    public void setUseDefaultUser (boolean def) { myUseDefaultUser = def; }

    /**
     * set the output method used by the database object
     */
    public void    setErrorOutput (MessageOutput out) { if (out != null) myErrorOut = out;  }

    /**
     * return the complete set of table names in the database
     */
    public NameSet getTableNames() { return myTableNames; }
    /**
     * return the database configuration as passed to the constructor
     */
    public Properties getConfiguration() { return myConfig; }

    /**
     * return the connection to the database, either taken from the active connection
     * variable or by calling connect()
     */
    private Connection getConnection() {
        if (myConnection == null && myIsValid) connect();
        return myConnection;
    }

    /**
     * close the connection (if any) to the database
     */
    public void close() {
        if (myConnection != null) {
            try { myConnection.close(); } catch (SQLException e) { e.printStackTrace(); }
            myConnection = null;
        }
    }

    /**
     * open the connection to the database, optionally checking the structure of the database
     * and requesting new or existing user details
     */
    public void connect() {

        if (myConnection != null) return;

        boolean     appendUsernameToUrl = "yes".equalsIgnoreCase(myConfig.getProperty("login_by_url"));
        String      theDriverName = myConfig.getProperty("driver");
        String      theUrl        = myConfig.getProperty("protocol") + myConfig.getProperty("source");
        LoginDialog myLoginDialog = new LoginDialog (myLoginName,
                                                     myLoginPin,
                                                     myIsNewUser,
                                                     myIsAdmin,
                                                     myAllowNewUser,
                                                     myAllowAdmin);
        if (!myLoginDialog.runDialog()) {
            Message m = new Message("Fehler beim Login",
                                    "Der Benutzer hat den Login-Dialog abgebrochen",
                                    0,
                                    "Database.connect()");
            myErrorOut.print(m);
            myIsValid = false;
            return;
        }
        myIsNewUser  = myLoginDialog.isNewUser();
        myIsAdmin    = myLoginDialog.isAdmin();
        String userName  = myLoginDialog.getLoginName();
        myLoginPin   = myLoginDialog.getLoginPin();

        myLoginName = !myIsAdmin && myUseDefaultUser ? myConfig.getProperty("default_user") : null;
        if (myLoginName == null) myLoginName = userName;
        if (myLoginName == null || myLoginPin == null
            || myLoginName.length() < 4 || myLoginPin.length() < 1) {
            Message m = new Message("Fehler beim Login",
                                    "Der Benutzername muss mindestens 4 Zeichen umfassen und es muss ein Passwort angegeben werden.",
                                    2,
                                    "Database.connect()");
            myErrorOut.print(m);
            myIsValid = false;
            return;
        }

        try {
            Class.forName(theDriverName);
            if (appendUsernameToUrl)
                myConnection = DriverManager.getConnection(theUrl + "?user=" + myLoginName + "&password=" + myLoginPin);
            else
                myConnection = DriverManager.getConnection (theUrl, myLoginName, myLoginPin);
        }
        catch (ClassNotFoundException e) {
            Message m = new Message("Treiberfehler",
                                    "Klasse [" + theDriverName + "] fehlt. Überprüfen Sie die Konfiguration.",
                                    "Die Treibereinstellungen können Sie mit dem Setup-Programm tätigen",
                                    2,
                                    "Database.connect()",
                                    e.getMessage());
            myErrorOut.print(m);
            myIsValid = false;
            myConnection = null;
            return;
        }
        catch (SQLException e) {
            Message m = new Message("Fehler beim Login",
                                    "Fehler beim Verbinden mit der Datenbank",
                                    "Überprüfen Sie bitte Ihre Zugangsdaten",
                                    2,
                                    "Database.connect()",
                                    e.getMessage());
            myErrorOut.print(m);
            myIsValid = false;
            myConnection = null;
            return;
        }
        if (myConnection == null) {
            Message m = new Message("Fehler beim Login",
                                    "Es konnte keine Datenbank-Verbindung aufgebaut werden",
                                    2,
                                    "Database.connect()");
            myErrorOut.print(m);
            myIsValid = false;
        }
        boolean structureOk = true;
        if (myCheckStructure) {
            if (myStructurePath != null) {
                structureOk = false;
                for (int tries = 0; !structureOk && tries < 2; tries++) {
                    boolean missingTables = false;
                    try {
                        structureOk = verifyStructure();
                        if (!structureOk) {
                            Message m = new Message("Strukturfehler",
                                                    "Datenbankstruktur stimmt nicht mit der erwarteten Form überein.",
                                                    1,
                                                    "Database.connect()");
                            myErrorOut.print(m);
                        }
                    }
                    catch (MissingTablesException e) {
                        Message m = new Message("Strukturfehler",
                                                "Die Tabelle [" + e.getMessage() + "] fehlt.",
                                                1,
                                                "Database.connect()");
                        myErrorOut.print(m);
                        structureOk = false;
                        missingTables = true;
                    }
                    catch (MissingColumnException e) {
                        Message m = new Message("Strukturfehler",
                                                "Die Spalte(n) [" + e.getMessage() + "] fehlen.",
                                                1,
                                                "Database.connect()");
                        myErrorOut.print(m);
                        structureOk = false;
                    }
                    if (!structureOk) {
                        if (myIsAdmin && missingTables) {
                            Message m = new Message("Reparatur",
                                                    "Velrilix wird versuchen, die fehlenden Tabellen wiederherzustellen.",
                                                    1,
                                                    "Database.connect()");
                            myErrorOut.print(m);
                            if (createTables()) continue;
                        }
                        // fall here if admin failed create table OR user is not admin (no chance to repair)
                        break;
                    }
                }
                if (!structureOk) {
                    Message m = new Message("Strukturfehler",
                                            "Datenbankstruktur ist fehlerhaft und kann nicht repariert werden",
                                            "Versuchen Sie es als Administrator erneut",
                                            2,
                                            "Database.connect()");
                    myErrorOut.print(m);
                    try { myConnection.close();
                    } catch (SQLException e) {}
                    myConnection = null;
                }
            }
            else {
                Message m = new Message("Kann Datenbank-Struktur nicht prüfen",
                                        "Die Verbindungskonfiguration enthält keine Pfadangabe zu den Struktur-Beschreibungsdateien.",
                                        2,
                                        "Database.connect()");
                myErrorOut.print(m);
            }
        }
        myUserNumber = 0;
        if (structureOk && !myIsAdmin && myConnection != null && myUseDefaultUser) {
            // user mode with default user -> we need to find the user number
            Table useridTable = getTable(TABLE_USERNUMBER);
            RecordFilter userFilter = new RecordFilter();
            // quotes in the user name are doubled to keep them inside the SQL string literal
            userFilter.whereEquals("benutzer_name", "'" + (userName != null ? userName.replace("'", "''") : userName) + "'");

            if (myIsNewUser) {
                if (!myAllowNewUser) {
                    // trying to create user but this option is disabled
                    Message m = new Message("Fehler beim Login",
                                            "Es können keine neuen Benutzer angelegt werden",
                                            "Die entsprechende Funktion ist deaktiviert",
                                            2,
                                            "Database.connect()");
                    myErrorOut.print(m);
                    myIsValid    = false;
                    close();
                    return;
                }
                // we are creating a new user -> find a free user number and insert the user
                if (userName.length() < 4) {
                    // the new user name is too short
                    Message m = new Message("Fehler beim Login",
                                            "Der neue Benutzer kann nicht angelegt werden.",
                                            "Der Benutzername muss mindestens 4 Buchstaben umfassen",
                                            2,
                                            "Database.connect()");
                    myErrorOut.print(m);
                    myIsValid    = false;
                    close();
                    return;
                }
                try {
                    ValueSet userProbe = useridTable.getSecureRecord(userFilter);
                    if (userProbe.getValue("benutzer_nr") != null) {
                        // the given user already exists
                        Message m = new Message("Fehler beim Login",
                                                "Der neue Benutzer kann nicht angelegt werden, da bereits ein Benutzer mit diesem Namen existiert.",
                                                "Versuchen Sie es mit einem anderen Namen erneut",
                                                2,
                                                "Database.connect()");
                        myErrorOut.print(m);
                        myIsValid    = false;
                        close();
                        return;
                    }
                    // the record exists but no user number field is set -> user did not complete
                    // registration before -> use it now
                }
                catch (RecordNumberException e) {
                    // no record -> run ahead
                }
                Vector allUsers = useridTable.getRecords();
                Iterator users  = allUsers.iterator();
                int newUserNumber  = 1001; // lowest possible user number
                while (users.hasNext()) {
                    ValueSet user = (ValueSet) users.next();
                    if (user.getValue("benutzer_nr") == null) continue;
                    try {
                        int userNumberProbe = Integer.parseInt(user.getValue("benutzer_nr"));
                        if (userNumberProbe >= newUserNumber) newUserNumber = userNumberProbe + 1;
                    }
                    catch (NumberFormatException e) {
                        // should never happen, just concise this in the error message
                        Message m = new Message("Fehler beim Login",
                                                "Neue Benutzernummer kann nicht vergeben werden, da die Benutzertabelle einen illegalen Eintrag enthält.",
                                                2,
                                                "Database.connect()");
                        myErrorOut.print(m);
                        myIsValid    = false;
                        close();
                        return;
                    }
                }
                // now the new user number is set -> write the record (it could exist from
                // a not completed user registration before)

                ValueSet userData = new StringSet(useridTable.getFields());
                userData.setValue("benutzer_name", userName);
                userData.setValue("benutzer_nr", Integer.toString(newUserNumber));
                userData.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
                WriteError result = useridTable.setSecureRecord(userData);
                if (result.getType() != 0) {
                    Message m = new Message("Fehler beim Login",
                                            "Neuer Benutzer kann nicht in die Datenbank geschrieben werden.",
                                            "Versuchen Sie es als Administrator erneut",
                                            2,
                                            "Database.connect()");
                    myErrorOut.print(m);
                    myIsValid    = false;
                    close();
                    return;
                }
                myUserNumber = newUserNumber;
            }
            else if (!myIsNewUser) {
                // we are loging in a persistent user -> find record in user number table and
                // read out the user number
                boolean success = false;
                try {
                    ValueSet userData = useridTable.getSecureRecord(userFilter);
                    if (userData != null) {
                        myUserNumber = Integer.parseInt(userData.getValue("benutzer_nr"));
                        success = true;
                    }
                }
                catch (RecordNumberException e) { success = false; }
                catch (NumberFormatException e) { success = false; }
                if (!success) {
                    Message m = new Message("Fehler beim Login",
                                            "Benutzernummer konnte nicht gelesen werden.",
                                            "Versuchen Sie es als Administrator erneut",
                                            2,
                                            "Database.connect()");
                    myErrorOut.print(m);
                    myIsValid    = false;
                    close();
                    return;
                }
            }
        }
        else if (structureOk && myIsAdmin && myConnection != null) {
            // admin is logged in
            myUserNumber = 1000;
        }
        if (myConnection == null) {
            myIsValid = false;
        }

        // change dateformat to ISO 8601 in case of Oracle
        try {
            if (myConnection != null && myConfig.getProperty("driver").indexOf("oracle") > -1) {
                Statement stat = myConnection.createStatement();
                stat.executeQuery("ALTER SESSION SET NLS_DATE_FORMAT = 'yyyy-mm-dd'");
                stat.close();
            }
        } catch (SQLException e) {}
    }

    /**
     * verify that the existing database tables matches the definition passed to table in the
     * database configuration
     * @exception MissingTablesException thrown if one or more tables in the database do not match the
     * database structure definition, additional infromation about the missing tables is
     * passed by the exception's message.
     * @exception MissingColumnException thrown if one or more columns in one or more tables in the
     * database do not match the database structure definition, additional infromation about the missing tables is
     * passed by the exception's message.
     */
    public boolean verifyStructure() throws MissingTablesException, MissingColumnException {
        boolean          result   = false;
        DatabaseMetaData meta     = null;
        try {
            meta = myConnection != null ? myConnection.getMetaData() : null;
        }
        catch (SQLException e) {
            Message m = new Message("Datenbank- oder Treiberfehler",
                                    "Von der bestehenden Datenbankverbindung können keine Informationen über die Datenbank abgerufen werden.\n"
                                    + "Die Überprüfung der Datenbankstruktur wird abgebrochen.",
                                    2,
                                    "Database.verifyStructure()",
                                    e.getMessage());
            MDialog.showOkDialog(m);
            meta = null;
        }
        if (meta != null) {
            // 1. build array of existing tables using a tableCheckList containing all table names
            // first, and marking found tables in the list
            ValueSet tableCheckList = myTableNames.createValueSet();
            try {
                ResultSet tables        = meta.getTables(null, null, "%", null);
                while (tables.next()) {
                    tableCheckList.setValue(tables.getString("table_name").toLowerCase(), "exists");
                }
            } catch (SQLException e) { e.printStackTrace(); return false; }
            int missingTables = 0;
            MissingTablesException mte = new MissingTablesException();
            for (int i = 0; i < tableCheckList.getValueNumber(); i++) {
                if (tableCheckList.getValue(i) == null) {
                    Table tableToCheck = getTable(myTableNames.getName(i));
                    boolean reallyMissing = false;
                    try {
                        ResultSet columns = meta.getColumns(null, null, tableToCheck.getName(), "%");
                        if (columns == null || !columns.next()) {
                            reallyMissing = true;
                        }
                    }
                    catch (SQLException e) {
                        // fails due to missing table
                        reallyMissing = true;
                    }
                    if (reallyMissing) {
                        tableToCheck.setValid(false);
                        missingTables++;
                        mte.addMissing(tableToCheck.getName());
                    }
                }
            }
            if (missingTables > 0) {
                throw mte;
            }
            result = true;
            // 2. for all existing tables, check for all field names in the table. Not existing columns
            // can be recreated automatically, so iterate through all fields and user filter to
            // check the field
            for (int i = 0; i < myTableNames.getNameNumber(); i++) {
                 Table tableToCheck = getTable(myTableNames.getName(i));
                 NameSet fields = tableToCheck.getFields();
                 for (int j = 0; j < fields.getNameNumber(); j++) {
                     String searchedField = fields.getName(j);
                     Filter emptyFilter = new FieldFilter(searchedField, 1, "null");
                     NameSet singleFieldToSelect = new NameSet(searchedField);
                     Vector records = tableToCheck.getRecords(singleFieldToSelect, emptyFilter);
                     if (records == null) {
                        // column is missing in the metadata (and maybe in the table).
                        // This problem can be solved automatically by creating only the
                        // field by executing an alter table command
                        boolean success = internalCreateField(tableToCheck, searchedField);
                        if (!success) {
                            tableToCheck.setValid(false);
                            throw new MissingColumnException(tableToCheck.getName() + "." + searchedField);
                        } else {
                            Message m = new Message("Datenbankstruktur korrigiert",
                                                    "In der Tabelle [" + tableToCheck.getName()
                                                    + "] wurde die Spalte [" + searchedField
                                                    + "] neu erzeugt.", 
                                                    1,
                                                    "Database.verifyStructure()");
                            MDialog.showOkDialog(m);
                        }
                     }
                 }
            }
        }
        else {
            Message m = new Message("Datenbank-Fehler",
                                    "Es konnten keine Meta-Informationen über den Zustand der Megardo-Datenbank eingeholt werden.\n" +
                                    "Die Korrektheit der Datenbank-Struktur konnte deshalb nicht überprüft werden.",
                                    "Bitte prüfen Sie die im Setup-Programm gemachten Einstellungen für die Datenbank-Verbindung nach.",
                                    2,
                                    "Database.verifyStructure()",
                                    "SQLException while getting metadata");
            MDialog.showOkDialog(m);
        }
        return result;
    }

    String[] getPrimaryKeys (String tableName) {
        DatabaseMetaData meta = null;
        try {
            meta = myConnection != null ? myConnection.getMetaData() : null;
        }
        catch (SQLException e) {
            System.out.println("Database.getPrimaryKeys() : cannot get metadata from connection");
            System.out.println(e.getMessage());
            meta = null;
        }
        if (meta != null) {
            try {
                ResultSet result = meta.getPrimaryKeys(null, null, tableName);
                Vector    pkFields = new Vector();
                while (result.next()) {
                    pkFields.add(result.getString(4));
                }
                return (String[]) (String[]) pkFields.toArray(new String[pkFields.size()]);
            }
            catch (SQLException e) {
                System.out.println("Database.getPrimaryKeys() : cannot get pk fields from meta data");
                System.out.println(e.getMessage());
            }
        }
        return null;
    }

    /**
     * internally create a new field with the name passed to the given table by executing
     * an ALTER TABLE statement
     * @return true on success, false in case of an SQL exception
     */
    private boolean internalCreateField (Table t, String fieldName) {
        StringBuffer command = new StringBuffer("ALTER TABLE ");
        command.append(t.getName()).append(" ADD ");
        command.append(getFieldCreationStatement(t, fieldName));
        try {
            Statement stat = myConnection.createStatement();
            stat.execute(command.toString());
            stat.close();
        } catch (SQLException e) {
            Message m = new Message("SQL-Fehler",
                                    "Die neue Spalte [" + fieldName +  "] konnt in der Tabelle [" + t.getName() + "] nicht angelegt werden.\n"
                                    + "Grund: Exception (siehe Details).",
                                    2,
                                    "Database.internalCreateField(...)",
                                    "Command: " + command + "\nException: " + e.getMessage());
            MDialog.showOkDialog(m);
            return false;                                   
        }
        return true;
    }

    /**
     * returns the SQL formatted column creation information for this field
     */
    private String getFieldCreationStatement (Table t, String fieldName) {
        StringBuffer command = new StringBuffer();
        command.append(fieldName);
        command.append(" ");
        StringBuffer switchBuffer = new StringBuffer();
        StringTokenizer tokenizer = new StringTokenizer(t.getFieldCreate(fieldName), " ");
        while (tokenizer.hasMoreElements()) {
            String token = tokenizer.nextToken();
            // the number (XX) is part of the type definition token containing brackes. With
            // this in mind, create a number token when there are brackets in the token. 
            int limit = token.indexOf("(");
            if (limit == -1) {
                // token without max limit !
                command.append(myConfig.getProperty("cast_" + token, token));
            } else if (limit > 0) {
                // token with max limit - this token is a type definition
                String toCast = token.substring(0, limit);
                command.append(myConfig.getProperty("cast_" + toCast, toCast));
                command.append(token.substring(limit));
            } else { 
                // only the limit number in brackets - just add it
                command.append(token);
            }
            command.append(" ");
        }
        if (fieldName.equals(LOCK_FIELD_NAME)) {
        }
        return command.toString();
    }

    /**
     * returns the SQL CREATE TABLE command used to create the given table on the databas server
     */
    private String getCreateStatement (Table t) {
        StringBuffer command = new StringBuffer("CREATE TABLE ");
        command.append(t.getName());
        command.append(" (");
        NameSet fields = t.getFields();
        for (int i = 0; i < fields.getNameNumber(); i++) {
            command.append(getFieldCreationStatement(t, fields.getName(i)));
            command.append(",");
        }
        String primaryKey = t.getPrimaryKey();
        if (primaryKey != null) command.append(primaryKey);
        else {
            if (fields.getNameNumber() > 0) command.setLength(command.length() - 1);
            Message m = new Message("Fehlender Primärschlüssel",
                                    "Für die Tabelle [" + t.getName()
                                    + "] konnte kein Primärschlüssel angelegt werden, da in der Strukturbeschreibung kein 'create_primary_key'-Eintrag vorhanden ist!\n"
                                    + "Ohne einen Primärschlüssel arbeitet die Tabelle möglicherweise nicht richtig!",
                                    1,
                                    "Database.getCreateStatement(...)");
            myErrorOut.print(m);
        }
        command.append(")");
        return command.toString();
    }

    /**
     * creates all tables described in the table description but which do not exist on the database
     * server yet.
     * @return true if all tables where created successfully (or already existed), false in case of an
     * SQL exception.
     */
    private boolean createTables() {
        boolean    result = true;
        Statement  stat   = null;
        try { stat = getConnection().createStatement(); }
        catch (SQLException e) { e.printStackTrace(); stat = null; result = false; }
        if (stat != null) {
            // for all table names
            for (int i = 0; i < myTableNames.getNameNumber(); i++) {
                Table t = getTable(myTableNames.getName(i));
                if (!t.isValid()) {
                    // table is not valid - is it just missing ?
                    String command = getCreateStatement(t);
                    if (command != null) {
                        try {
                            stat.execute(command);
                            t.setValid(true);
                        }
                        catch (SQLException e) {
                            System.out.println("Database.createTables() : SQLException while creating table <" + t.getName() + ">");
                            System.out.println("COMMAND:");
                            System.out.println(command);
                            System.out.println("MESSAGE:");
                            System.out.println(e.getMessage());
                            result = false;
                        }
                    }
                    else {
                        System.out.println("Database.createTables() : cannot create table <" + t.getName() + ">");
                        result = false;
                    }
                }

            }
            try { stat.close(); } catch (SQLException e) {}
        }
        return result;
    }

    /**
     * close the database connection, if any is still open
     */
    @Override
    public void finalize() {
        if (myConnection != null) {
            try { myConnection.close(); } catch (SQLException e) {
                System.out.println("Database.finalize() : SQLException while closing the database connection");
            }
        }
    }

    /**
     * return the Table-Object accessing the table specified by the given name on the database
     * server. The table is loaded the first time its Table-Object is requested, afterwards
     * the Table-Object is returned out of the Database object's internal buffer.
     */
    public Table getTable (String name) {
        if (myIsValid) {
            // first try to connect, if there is no connection, only return null;
            if (myConnection == null) {
                connect();
            }
        }
        Table    returnTable  = null;

        if (name != null) {
            returnTable = (Table) myTables.get(name);

            // first search table, if failed load from disk and open table
            if (returnTable == null) {
                try {
                    Properties tableConfig  = new Properties();
                    ConnectionPool.loadFile(tableConfig, myStructurePath + name + ".properties");
                    returnTable = new Table(this, tableConfig);
                    myTables.put(name, returnTable);
                }
                catch (IOException e) {
                    System.out.println("Database.getTable(...) : cannot load config <" + myStructurePath + name + ".properties> file of table <" + name + ">");
                    e.printStackTrace();
                    returnTable = null;
                }
            }
            if (returnTable != null && !myIsValid) returnTable.setValid(false);
        }
        return returnTable;
    }
    public RecordSource getRecordSource (String name) {
        return getTable(name);
    }

    private String renderCommand (String prefix, NameSet select, RecordSource source, Filter filter) {
        StringBuffer command = new StringBuffer(prefix);
        if (select != null) command.append(select.getSeparatedNames(", "));
        command.append(" FROM ");
        command.append(source.getFrom());
        if (filter != null) {
            String where = filter.getWhere();
            String order = filter.getOrder();
            if (where != null && where.length() > 0) {
                command.append(" WHERE (");
                command.append(where);
                command.append(")");
            }
            if (order != null && order.length() > 0) {
                command.append(" ORDER BY ");
                command.append(order);
            }
        }
        return command.toString();
    }

    // called by table objects to get one record from the database
    ValueSet getSecureRecord(NameSet select, SecureRecordSource from, Filter filter) throws NoRecordsException, MultipleRecordsException {
        ValueSet  record = null;
        try {
            Connection con  = getConnection();
            if (con == null) return null;
            Statement stat = con.createStatement();
            if (stat != null) {
                try {
                    String command = renderCommand("SELECT ", select, from, filter);
                    Velrilix.screen.debug (new Message("About to execute query", 0, "Database.getSecureRecord(...)", command));
                    ResultSet  result  = stat.executeQuery(command);
                    record       = select.createStringSet();
                    if (result.next()) {
                        for (int i = 0; i < record.getValueNumber(); i++) {
                            record.setValue (i, result.getString(i + 1));
                        }
                        // test for more records
                        if (result.next()) throw new MultipleRecordsException();
                    }
                } finally {
                    stat.close();
                }
            }
        }
        catch (SQLException e) {
            System.out.println("Database.getSecureRecord(...) : SQL-Exception!");
            System.out.println(e.getMessage());
            e.printStackTrace();
            record = null;
        }
        return record;
    }

    // delete the record with the same primary key and insert the given values as a new record
    WriteError overwriteRecord(ValueSet newValues, Table to) {
        StringBuffer cmd = new StringBuffer();

        // delete all records which match the select-argument
        cmd.append("DELETE FROM ").append(to.getName()).append(" WHERE ");

        // join multiple primary key fields
        String[] pk = to.getPrimaryKeyFields();
        if (pk == null || pk.length == 0 || pk[0] == null || pk[0].length() == 0) {
            return new WriteError(6,
                                  "Table [" + to.getName() + "] has no primary key fields!");
        }
        for (int i = 0; i < pk.length; i++) {
            cmd.append(pk[i]).append("=?");
            if (i < pk.length - 1) cmd.append(" AND ");
        }
        try {
            Connection con = getConnection();
            if (con == null) return new WriteError(5);
            PreparedStatement stat = con.prepareStatement(cmd.toString());
            for (int i = 0; i < pk.length; i++) {
                setKeyParameter(stat, i + 1, newValues.getValue(pk[i]));
            }
            stat.executeUpdate();
            stat.close();
        }
        catch (SQLException sqle) {
            return new WriteError(1, newValues, "Fehler beim Löschen des alten Datensatzes.");
        }
        // reset opt_lock and insert record with dataset
        newValues.setValue(Database.LOCK_FIELD_NAME, null);
        return setSecureRecord(newValues, to);
    }

    // insert new record with given field values or update the existing one, guarded by the optimistic lock
    WriteError setSecureRecord(ValueSet newValues, Table to) {
        boolean update = newValues.getValue(Database.LOCK_FIELD_NAME) != null;
        StringBuffer cmd = new StringBuffer();
        Velrilix.screen.debug(new Message("about to write secure record, type is " + (update ? "UPDATE" : "INSERT"), 0, "Database.setSecureRecord(...)"));
        // update lock value (increase lock value)
        String newLock;
        try { newLock = Integer.toString(Integer.parseInt(newValues.getValue(LOCK_FIELD_NAME)) + 1); }
        catch (NumberFormatException nfe) { newValues.setValue(LOCK_FIELD_NAME, "0"); newLock = "1"; }

        String[] keyFields = null;
        if (!update) {
            // we are inserting a new dataset - the opt_lock-field is 0 or does not exist
            // - therefore setting it's value is only needed for the returned ValueSet
            newValues.setValue(LOCK_FIELD_NAME, newLock);
            // create command
            // the plain field names: the aliases of getNameSet().toString() are qualified by the table
            cmd.append("INSERT INTO " + to.getName() + " (");
            for (int i = 0; i < newValues.getValueNumber(); i++) {
                if (i > 0) cmd.append(", ");
                cmd.append(newValues.getNameSet().getName(i));
            }
            cmd.append(") VALUES (");
            for (int i = 0; i < newValues.getValueNumber(); i++) {
                if (i > 0) cmd.append(", ");
                cmd.append("?");
            }
            cmd.append(")");
        }
        else {
            // we are overwriting the update-lock value, therefore need to update record with same opt_lock value
            NameSet fields   = newValues.getNameSet();
            int     lockIndex = fields.getIndex(LOCK_FIELD_NAME);
            cmd.append("UPDATE " + to.getName() + " SET ");
            for (int i = 0; i < fields.getNameNumber(); i++) {
                if (i != lockIndex) {
                    cmd.append(fields.getName(i));
                    cmd.append("=?");
                    cmd.append(", ");
                }
            }
            cmd.append(LOCK_FIELD_NAME).append("=").append(newLock);
            cmd.append(" WHERE (");

            // join the multiple primary fields of the table
            String[] pk = to.getPrimaryKeyFields();
            if (pk == null || pk.length == 0 || pk[0] == null || pk[0].length() == 0) {
                return new WriteError(6, "Für die Tabelle [" + to.getName() + "] konnten die Primary-Key-Felder nicht von der Datenbank bezogen werden.");
            }
            for (int i = 0; i < pk.length; i++) {
                cmd.append(pk[i]).append("=?").append(" AND ");
            }
            cmd.append(LOCK_FIELD_NAME).append("=").append(newValues.getValue(LOCK_FIELD_NAME));
            cmd.append(")");
            keyFields = pk;
        }

        // execute statements
        int     affected = 0;
        Velrilix.screen.debug(new Message("... execute ", cmd.toString(), 0, "Database.setSecureRecord(...)"));
        try {
            Connection con = getConnection();
            if (con == null) return new WriteError(5);
            PreparedStatement stat = con.prepareStatement(cmd.toString());
            int param = 1;
            if (!update) {
                for (int i = 0; i < newValues.getValueNumber(); i++) {
                    setStringParameter(stat, param++, newValues.getValue(i));
                }
            }
            else {
                int lockIndex = newValues.getNameSet().getIndex(LOCK_FIELD_NAME);
                for (int i = 0; i < newValues.getNameSet().getNameNumber(); i++) {
                    if (i != lockIndex) setStringParameter(stat, param++, newValues.getValue(i));
                }
                for (int i = 0; i < keyFields.length; i++) {
                    setKeyParameter(stat, param++, newValues.getValue(keyFields[i]));
                }
            }
            affected = stat.executeUpdate();
            stat.close();
            if (affected == 0) throw new SQLException("Database.setSecureRecord(...) : no records where updated!");
            newValues.setValue(LOCK_FIELD_NAME, newLock);
        }
        catch (SQLException sqle) {
            // either a problem occured during the insert/update, or the optimistic lock failed to
            // retrieve how the operation was performed (insert/update) to secure and check the
            // database state in the returned WriteError
            ComposedFilter pkFilter = new ComposedFilter();

            // construct a filter using the primary key fields of the table and their values
            // of this dataset
            String[] pk = to.getPrimaryKeyFields();
            for (int i = 0; i < pk.length; i++) {
                pkFilter.addFilter(new FieldFilter(pk[i], 0, newValues.getValue(pk[i])));
            }

            // ... then get the record with these primary key values and compare opt_lock values
            try {
                ValueSet current = getSecureRecord(to.getFields(), to, pkFilter);
                if (current != null) {
                    String lock = current.getValue(LOCK_FIELD_NAME);
                    // if lock is null, failure was other than Velrilix-opt_lock-failure or InsertError !!!
                    if (lock != null && !lock.equals(newValues.getValue(LOCK_FIELD_NAME))) {
                        return new WriteError(4, current);
                    }
                }
                // there is no optimistic lock failure - it was a problem with insert/update,
                // return the SQLMessage
            }
            catch (MultipleRecordsException mre) { return new WriteError(2); }
            catch (NoRecordsException nre) { return new WriteError(3); }
            return new WriteError(1, sqle.getMessage());
        }
        return new WriteError(0, newValues);
    }

    // binds a field value as text, or as NULL if there is no value
    private static void setStringParameter(PreparedStatement stat, int index, String value) throws SQLException {
        if (value == null) stat.setNull(index, Types.VARCHAR);
        else stat.setString(index, value);
    }

    // binds a primary key value as number if it is numeric, otherwise as text
    private static void setKeyParameter(PreparedStatement stat, int index, String value) throws SQLException {
        if (value == null) { stat.setNull(index, Types.VARCHAR); return; }
        try { stat.setLong(index, Long.parseLong(value.trim())); }
        catch (NumberFormatException e) { stat.setString(index, value); }
    }

    // called by table objects to get an array of records from the database
    Vector getRecords(NameSet select, NameSet store, RecordSource from, Filter filter) {
        Vector     records = null;
        if (select == null) select = from.getFields();
        String     command = renderCommand("SELECT ", select, from, filter);
        Velrilix.screen.debug (new Message("Command is " + command, 0, "Database.getRecords(...)"));
        try {
            Connection con  = getConnection();
            if (con == null) return null;
            Statement  stat = con.createStatement();
            try {
                ResultSet  result  = stat.executeQuery(command);
                if (result != null) {
                    records = new Vector(100, 50);
                    while (result.next()) {
                        ValueSet values = store.createValueSet();
                        for (int i = 0; i < values.getValueNumber(); i++) {
                            values.setValue(i, result.getString(i + 1));
                        }
                        records.add(values);
                    }
                }
            } finally {
                stat.close();
            }
        }
        catch (SQLException e) {
            Velrilix.screen.debug(new Message("SQLException", "Command=" + command + "\nMessage=" + e.getMessage(), 2, "Database.getRecords(...)"));
            records = null;
        }
        return records;
    }

    // called by table objects to delete a number of records from the database
    public void deleteRecords(SecureRecordSource from, Filter filter) {
        String command = renderCommand("DELETE ", null, from, filter);
        try {
            Statement  stat = getConnection().createStatement();
            stat.execute(command);
            stat.close();
        } catch (SQLException e) {
            System.out.println("COMMAND: " + command.toString());
            e.printStackTrace();
        }
    }
}
