/*
 * Copies records from a record source into a target database table. The setters store the target
 * database, the source factory, the replace strategy, the filter and the source and target names.
 * They fire the ChangeListeners when a value changes, and the name setters fire on every call.
 * run() checks the settings and opens a non-modal message dialog. It then loads the filtered
 * records, maps them onto the target's fields with transformFieldOrdering, lets afterImportHook
 * complete them and writes them through writeNewData, which calls beforeWriteHook and
 * afterWriteHook for each record. Subclasses adapt an import by overriding these three hooks.
 */
package velrilix.database.importer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.Configuration;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.RecordSource;
import velrilix.database.RecordSourceFactory;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.filter.Filter;
import velrilix.gui.BoldText;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageOutputList;

public class Importer
{
    /**
     * REPLACE_UNDEFINED makes run() throw. REPLACE_NEVER and REPLACE_ALL write with
     * setSecureRecord, and run() first empties the table for REPLACE_ALL. REPLACE_ASK asks before
     * overwriting, and REPLACE_ALWAYS overwrites directly.
     */
    public static final int REPLACE_UNDEFINED  = -1;
    public static final int REPLACE_NEVER      = 0;
    public static final int REPLACE_ASK        = 1;
    public static final int REPLACE_ALWAYS     = 2;
    public static final int REPLACE_ALL        = 3;

    private Database         myImportTarget;
    private RecordSourceFactory myImportSource;
    /**
     * Starts as REPLACE_UNDEFINED, so setReplaceStrategy must be called before run().
     */
    private int              myReplaceStrategy;
    private String mySourceName;
    private String myTargetName;
    private Filter           myFilter;

    /**
     * The ChangeListeners, called in the order they were added.
     */
    private Vector myChangeListeners;

    /**
     * Stays null until run() reaches the write step, then holds the records that run's last write
     * did not store.
     */
    private Vector myImportErrors;

    public Importer(Database target)
    {
        myImportTarget = target;
        myImportSource = null;
        myReplaceStrategy = REPLACE_UNDEFINED;
        mySourceName = null;
        myTargetName = null;
        myFilter = null;

        myChangeListeners = new Vector();

        myImportErrors = null;
    }

    /**
     * Leaves the target null, so setImportTarget must be called before run().
     */
    public Importer()
    {
        this(null);
    }


    public void addChangeListener(ChangeListener l)
    {
        myChangeListeners.add(l);
    }

    public void removeChangeListener(ChangeListener l)
    {
        myChangeListeners.remove(l);
    }

    /**
     * Builds a new ChangeEvent with this importer as source on each call and delivers it to every
     * listener synchronously.
     */
    public void fireStateChanged()
    {
        ChangeEvent event = new ChangeEvent(this);
        Iterator listeners = myChangeListeners.iterator();
        while (listeners.hasNext())
            ((ChangeListener) listeners.next()).stateChanged(event);
    }


    /**
     * Compares references, so setting the same Database object again fires no event.
     * setImportSource, setReplaceStrategy and setFilter follow the same rule.
     */
    public void setImportTarget(Database target)
    {
        if (target != myImportTarget)
        {
            myImportTarget = target;
            fireStateChanged();
        }
    }

    public void setImportSource(RecordSourceFactory source)
    {
        if (source != myImportSource)
        {
            myImportSource = source;
            fireStateChanged();
        }
    }


    public void setReplaceStrategy(int strategy)
    {
        if (strategy != myReplaceStrategy)
        {
            myReplaceStrategy = strategy;
            fireStateChanged();
        }
    }

    public void setFilter(Filter f)
    {
        if (f != myFilter)
        {
            myFilter = f;
            fireStateChanged();
        }
    }

    /**
     * Unlike the other setters, this fires even when the name is unchanged.
     */
    public void setSourceName( String name)
    {
        mySourceName = name;
        fireStateChanged();
    }

    public void setTargetName( String name)
    {
        myTargetName = name;
        fireStateChanged();
    }


    public Database getImportTarget()
    {
        return myImportTarget;
    }

    public RecordSourceFactory getImportSource()
    {
        return myImportSource;
    }

    public int getReplaceStrategy()
    {
        return myReplaceStrategy;
    }

    public Filter getFilter()
    {
        return myFilter;
    }

    /**
     * run() calls this once, after the records are mapped to the target fields and before anything
     * is written. An override may edit or replace elements in place. If it empties the vector,
     * run() writes nothing.
     */
    protected void afterImportHook(Vector data)
    {
        // reimplement this hook to complete data (f.e. add default problem domains)
    }

    /**
     * Returning false skips the record, and writeNewData does not count it as an error. The
     * default writes every record.
     */
    protected boolean beforeWriteHook(ValueSet data)
    {
        return true;
    }

    /**
     * writeNewData calls this for every non-null record, whether it was written, skipped by
     * beforeWriteHook or failed.
     */
    protected void afterWriteHook(ValueSet data)
    {
        // called after each record has been handled
    }


    /**
     * For example, source fields (a,b,c) and target fields (c,a) give index {2,0}, so each new
     * record takes its value 0 from old value 2 and its value 1 from old value 0. The institute
     * number and the cleared lock field are then set on top of the mapped values.
     */
    public static final Vector transformFieldOrdering(Vector data, NameSet sourceFields, NameSet targetFields)
        // transform the records in data from sourceFields to targetFields
    {
        Vector newData = new Vector();
        // This returns before the field-set check, so null field sets only throw when there is
        // data to map.
        if ((data==null) || (data.size()==0)) return newData;

        if ( (sourceFields==null) || (targetFields==null) )
            throw new IllegalArgumentException("Importer.transformFieldOrdering(...) : neither sourceFields nor targetFields may be <null> !");

		// retrieve the mapping of the field indices
        //
        int[] index = new int[targetFields.getNameNumber()];
        // index[i] is the source position of the i-th target field name.
        for (int i=0; i<index.length; i++)
            index[i] = sourceFields.getIndex(targetFields.getName(i));

		// put the old values in the new order
        //
        Iterator records = data.iterator();
        while (records.hasNext())
        {
            ValueSet oldRecord = (ValueSet) records.next();
            if (oldRecord==null) continue;

            // Each record is built from the target's field set, so the result has the target
            // layout whatever the source held.
            ValueSet newRecord = targetFields.createStringSet();
            for (int i=0; i<index.length; i++)
                newRecord.setValue(i,oldRecord.getValue(index[i]));
			// add instituteNumber
			newRecord.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));			
			// The source's lock value means nothing in the target, so each record is written as
			// a new one (an SQL source would otherwise make every write an update).
			newRecord.setValue(Database.LOCK_FIELD_NAME, null);
            newData.add(newRecord);
        }

        return newData;
    }


    /**
     * Returns the records that could not be written. newData must not be null, and hooks may be
     * null. strategy is a local copy, so an "all" answer in REPLACE_ASK changes only the rest of
     * this call, not the importer's stored strategy.
     */
    public static final Vector writeNewData(Vector newData, Table targetTab, int strategy, Importer hooks)
        // write data into targetTab, consider strategy and hooks
    {
        Vector importErrors = new Vector();

        Iterator records = newData.iterator();
        while (records.hasNext())
        {
            ValueSet record = (ValueSet) records.next();
            if (record==null) continue;

            boolean writeRecord = true;
            if (hooks!=null)
                writeRecord = hooks.beforeWriteHook(record);

			// Stays true for a record the hook refuses and for a strategy value outside the cases
			// below, so neither is added to importErrors.
			boolean importOk = true;

            // A record that the hook refuses is left out, and is not an import error.
            if (writeRecord) switch (strategy)
            {
                //----------
				case REPLACE_NEVER:
                case REPLACE_ALL:
                	    // A record that setSecureRecord rejects is not overwritten and counts as
                	    // an error.
                	    WriteError result = targetTab.setSecureRecord(record);
                	    importOk = (result.getType()==WriteError.SUCCESS);
                	    break;

                //----------
                case REPLACE_ASK:
                        // A secure write is tried first, and only a result type other than 0 opens
                        // the overwrite question.
                        WriteError checkResult = targetTab.setSecureRecord(record);
                        if (checkResult.getType()!=0)
                		{                    		
	                		Message m = new Message("Datensatz überschreiben", "Soll der Datensatz\n["+record.toString()+"]\nden bisherigen Datensatz überschreiben?", 1, "Importer.writeNewData(...)");
							MDialog dialog = new MDialog(m,MDialog.BUTTONS_YES_NO_ALWAYS_NEVER,MDialog.ICONS_YES_NO_ALWAYS_NEVER);
							dialog.setVisible(true);
							String answer = dialog.getResult();

							// "Ja für alle" and "Nein für alle" switch the local strategy, so the
							// remaining records are overwritten, or left as errors, without asking
							// again.
							if (answer=="Ja für alle")
								strategy=REPLACE_ALWAYS;
							if (answer=="Nein für alle")
								strategy=REPLACE_NEVER;

							// Only the two yes answers overwrite. Any other result of the dialog
							// marks the record as not imported.
							if ((answer=="Ja")||(answer=="Ja für alle"))
            				{
                				 checkResult = targetTab.overwriteRecord(record);
                				 importOk = (checkResult.getType()==WriteError.SUCCESS);
            				}
							else
								importOk = false;
                		}
                        break;

                // Overwrites without trying setSecureRecord first.
                case REPLACE_ALWAYS:
                        WriteError overwriteResult = targetTab.overwriteRecord(record);
                        importOk = (overwriteResult.getType()==WriteError.SUCCESS);
                        break;
            }

            if (hooks!=null)
                hooks.afterWriteHook(record);

			// remember the not written records
			//                
            if (!importOk)
                importErrors.add(record);
        }
        
        return importErrors;
    }


    /**
     * The names, the filter and the target table are not checked here and are passed on unchanged.
     * A missing target, source or strategy throws IllegalArgumentException before the dialog
     * opens.
     */
    public final void run()
    // do the import. Neither the target nor the source database, nor the strategy may be undefined.
    {
        if (myImportTarget==null)
            throw new IllegalArgumentException("Importer.run() : target database is null");
        if (myImportSource==null)
            throw new IllegalArgumentException("Importer.run() : source database is null");
        if (myReplaceStrategy==REPLACE_UNDEFINED)
            throw new IllegalArgumentException("Importer.run() : replace strategy is undefined");

		// inform the user
		//
		MessageOutputList out = new MessageOutputList();

        JPanel outPanel = new JPanel( new BorderLayout(0,0));
		outPanel.add( new BoldText("Meldungen:",2), BorderLayout.NORTH);
		outPanel.add( new JScrollPane(out), BorderLayout.CENTER);
		outPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		outPanel.setPreferredSize(new Dimension(400,250));
		outPanel.revalidate();
        // The dialog is non-modal so that run() keeps working while messages appear. It is hidden
        // here only when the source or target table is invalid.
        MDialog myInfo = new MDialog(null, -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
        myInfo.setModal(false);
        myInfo.setComponent(outPanel);
        myInfo.setVisible(true);
			    

		out.print(new Message("Verbinde Import-Quelle \""+mySourceName+"\"", 0, "Importer.run()") );
        // connect to import source table
        //
        RecordSource importSource = myImportSource.getRecordSource(mySourceName);
		if (!importSource.isValid()) {
		    out.print(new Message("invalid import source table", 2, "Importer.run()"));
            myInfo.setVisible(false);
            return;}

		out.print(new Message("Verbinde Import-Ziel \""+myTargetName+"\"", 0, "Importer.run()") );
        // connect to import target table
        //            
        Table targetTab = myImportTarget.getTable(myTargetName);
		// An invalid target is reported on standard output, not in the dialog.
		if (!targetTab.isValid()) {
		    System.out.println("Importer.run() : invalid import target table");
            myInfo.setVisible(false);
            return;}
            
		// load data
		//
		out.print(new Message("Daten werden aus der Import-Quelle geladen", 0, "Importer.run()") );

		// myFilter may be null and is passed to getRecords as it is.
		Vector data = importSource.getRecords(myFilter);

		out.print(new Message("Insgesamt " + data.size() + " Datensätze", 0, "Importer.run()") );

		// transform the data to possess the same structure as the target database
		//
		out.print(new Message("Daten werden an das Zielformat angepasst", 0, "Importer.run()") );

        Vector newData = Importer.transformFieldOrdering(data, importSource.getFields(), targetTab.getFields());
		out.print(new Message("Insgesamt " + newData.size() + " Datensätze", 0, "Importer.run()") );
        
		// complete data
		//
		out.print(new Message("Daten werden vervollständigt", 0, "Importer.run()") );

		// The hook may change the number of records, which is why the count is reported again
		// after it.
		this.afterImportHook(newData);

		out.print(new Message("Insgesamt " + newData.size() + " Datensätze", 0, "Importer.run()") );
 
		// clear the table if necessary
        //
        if (myReplaceStrategy==REPLACE_ALL)
        {
          out.print(new Message(null, "Lösche Import-Ziel", "Strategie = REPLACE_ALL", 1, "Importer.run()") );
          targetTab.deleteRecords(null);
        }
      
        // write to target
        //
        if ((newData == null) ||(newData.size()==0))
        {
            out.print(new Message("Keine Datensätze", 1, "Importer.run()") );
            return;
        }
        else
        {
        	out.print(new Message(null, "Daten werden ins Import-Ziel geschrieben", Integer.toString(newData.size()), 0, "Importer.run()"));
            // Event collection on the target table is switched on only while the records are
            // written.
            targetTab.setEventCollection(true);
            myImportErrors = Importer.writeNewData(newData, targetTab, myReplaceStrategy, this);
            targetTab.setEventCollection(false);
        }
        
		out.print(new Message("Import ist abgeschlossen", 0, "Importer.run()") );            
    }


}
