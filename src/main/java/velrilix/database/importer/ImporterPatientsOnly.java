package velrilix.database.importer;

import java.util.Iterator;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.database.Database;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.patient.Patient;

public class ImporterPatientsOnly extends Importer
{

    public ImporterPatientsOnly(Database target)
    {
        super(target);
	}

	/**
	 * Rebuilds the domain states of each patient record from the old code string. Each record is
	 * replaced by the values of a Patient built from it.
	 */
	@Override
	protected void afterImportHook(Vector data)
    // set the problem domain states of the imported patient records
    {
	    if ( (data==null) || (data.size()<=0) ) return;

	    for (int index=0; index<data.size(); index++)
	    {
		    ValueSet record = (ValueSet) data.elementAt(index);
            if (record==null) continue;

            // get old domain flag field
            //
            String codes = record.getValue("problembereiche");
            // The 'B' prefix always marks the domain with code B. For example, "AC" becomes "BAC",
            // which selects the domains B, A and C.
            codes = 'B'+((codes!=null)?codes:"");

            // clean old domain flag field
            //
            record.setValue("problembereiche", null);

            // insert domain flag field for every problem domain
            //
            Patient p = new Patient(record);

            Iterator domains = ProblemDomainList.getProblemDomains().iterator();
            while (domains.hasNext())
            {
                ProblemDomain domain = (ProblemDomain) domains.next();
                // This is a substring match, so a multi-character code matches wherever it occurs
                // in the string.
                int pos = codes.indexOf(domain.getCode());
                if (pos >= 0){
	                // The state is recorded under the current user's number.
	                p.setDomainState(domain.getCode(), Configuration.getUserNumber(), true);
                }
            }

		    // write completed value set back into record vector
    		//
    		data.setElementAt( p.getValues(), index);
		}
	}


}
