package velrilix.factory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import velrilix.database.NameSet;
import velrilix.database.ValueChain;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.DateFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.ProblemAreaFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.database.filter.TextFilter;

/**
* Factory-Class for ComposedFilters
* creates Filters from FilterOrderList
*/
public class FilterFactory {

	/**
	 * Saved properties use this prefix plus the property name as key, e.g. "filter_age".
	 * createFilter reads the same form, so changing it orphans existing files.
	 */
	public static final String FILTER_PREFIX =  "filter_";

	private static final String FILTER_PATH = "data/filter/";
	private static final String DEFAULT_FILTER_PATH = "data/filter/default/";

	// key = filterName,  value = ComposedFilter
	private static Hashtable myFilters = new Hashtable();
	
	private static final String PROPERTY_ENABLED = "enabled";

	/**
	* convert filtername to filename
	* @param name filter-name to be translated
	* @return filename for given filter-name
	*/
	private static String getFilterFileName(String name) {
		return(FILTER_PATH+name+".properties");
	}

	/**
	* convert filtername to filename for filter-default-file 
	* @param name filter-name to be translated
	* @return filename for default-file of given filter
	*/
	private static String getDefaultFilterFileName(String name) {
		return(DEFAULT_FILTER_PATH+name+".properties");
	}
	
	/**
	 * Type names match case-insensitively; an unknown name yields null and that property is
	 * skipped.
	 */
	private static SingleFieldFilter createFilterByType(String type) {
		if (type.equalsIgnoreCase("Date"))
			return(new DateFilter(null));
		else
			if (type.equalsIgnoreCase("Integer"))
				return(new IntegerFilter(null));
			else
				if (type.equalsIgnoreCase("Order"))
					return(new OrderFilter(null));
				else
					if (type.equalsIgnoreCase("Text"))
						return(new TextFilter(null));
					else
						if (type.equalsIgnoreCase("Field"))
							return(new FieldFilter(null));
						else
							if (type.equalsIgnoreCase("Area"))
								return(new ProblemAreaFilter(null));
							else
								if (type.equalsIgnoreCase("Institute"))
									return (new InstituteFilter(null));
								else
									return(null);
	}

	private static SingleFieldFilter createFilterFromChain(ValueChain chain) {
		SingleFieldFilter f = createFilterByType(chain.readString());
		if (f != null) {
			f.read(chain);
		}
		return (f);
	}

	private static SingleFieldFilter internalCreateSingleFieldFilter(Properties prop, String key) {
		String descriptor = prop.getProperty(FILTER_PREFIX +key);
		if (descriptor != null) {
			ValueChain chain = new ValueChain(descriptor);
			SingleFieldFilter single = createFilterFromChain(chain);
			if (single != null) {
				single.setFieldName(key);
				single.setPropertyName(key);
				return(single);
			}
		}
		return(null); // no filter assigned yet
	}

	/**
	* creates a ComposedFilter from a FilterOrderList and a parameter list
	* extracts parameters from properties-object
	* the property names coincide with the field-names
	* the property value is the filter-specification for single fieldfilter
	* @param fields FilterOrderList
	* @param prop Properties contains the filter-specification
	* @return ComposedFilter containing the SingleFieldFilters
	*/
	public static ComposedFilter createFilter(NameSet fields, Properties prop) {
		ComposedFilter theFilter = new ComposedFilter();
		for (int i=0;i<fields.getNameNumber();i++) {
			SingleFieldFilter single = internalCreateSingleFieldFilter(prop, fields.getName(i));
			if (single != null) {
				theFilter.addFilter(single);
			}
		}
		return(theFilter);
	}

	/**
	* method for external access to the filters
	* - first filters are taken from internal filterlist
	* - if not already exist,read default full specified filter (filterName/properties)
	* - if not existent, read default non full specified filter (defaultFilters/properties)
	* @param fields FilterOrderList
	* @param fileName name of filter to be retrieved
	* @return ComposedFilter requested or default-filter 
	*/
	public static ComposedFilter createFilter(NameSet fields, String fileName) {
		// Cached by filter name only: a later call with a different field set gets the filter
		// built by the first call.
		ComposedFilter filter = (ComposedFilter)myFilters.get(fileName);
		if (filter == null) {
			Properties prop = new Properties();
			boolean loadSuccess =false;
			try {
				FileInputStream inFile;
				inFile = new FileInputStream(getFilterFileName(fileName));
				try {
					prop.load(inFile);
				} finally {
					inFile.close();
				}
				loadSuccess = true;
			} catch(IOException e) {
				try {
					FileInputStream inFile = new FileInputStream(getDefaultFilterFileName(fileName));
					try {
						prop.load(inFile);
					} finally {
						inFile.close();
					}
					System.out.println("FilterFactory.createFilter(...) : no config-file for filter <"+fileName+">, defaults used");
					loadSuccess = true;
				} catch(IOException ex) {
					System.out.println("FilterFactory.createFilter(...) : cannot find filter-default-file <"+getDefaultFilterFileName(fileName)+">");
				}
			}
			// With neither file readable nothing is cached and null is returned, so the next call
			// tries both files again.
			if (loadSuccess) {
				// create filters for each field 
				filter =  (ComposedFilter) createFilter(fields, prop);
				//add filter for each property (prefix=filter_) not corresponding to any field
				Enumeration names = prop.propertyNames();
				while (names.hasMoreElements()) {
					String field = (String)names.nextElement();
					if (field.indexOf(FILTER_PREFIX) == 0)
					{
						String key = field.substring(FILTER_PREFIX.length());
						// Keys matching a field were already handled by createFilter(fields,
						// prop); only the rest are added here, so no field gets two filters.
						if (fields.getIndex(key)<0)
						{
							// filter does not exist;
							SingleFieldFilter single = internalCreateSingleFieldFilter(prop, key);
							if (single != null) {
								filter.addFilter(single);
							}
						}
					}
				}
				// A missing "enabled" entry means enabled; any value other than exactly "yes",
				// such as "Yes" or "true", disables the filter.
				filter.setEnabled("yes".equals(prop.getProperty(PROPERTY_ENABLED,"yes")));
				myFilters.put(fileName,filter);
			}
		}
		return(filter); //return loaded or created filter
	}

	/**
	 * Writes every cached filter to the user path, including ones loaded from the default file, so
	 * after one save the default file is no longer read for that name. Each file is rebuilt from
	 * the filters alone. An IOException on one file is printed and the rest are still saved.
	 */
	public static void saveFilters() {
		for (Enumeration keys = myFilters.keys();keys.hasMoreElements();) {
			// save each filter into memory-properties
			String key = (String)keys.nextElement();
			ComposedFilter compFilter = (ComposedFilter)myFilters.get(key);
			Properties prop = new Properties();
			prop.setProperty(PROPERTY_ENABLED, (compFilter.isEnabled())?"yes":"no");
			Iterator filters = compFilter.getFilters().iterator();
			while (filters.hasNext()) {
				//only single filter will be saved
				SingleFieldFilter filter = (SingleFieldFilter)filters.next();
				ValueChain out = new ValueChain();
				// Type first, then the filter's own values: the same order createFilterFromChain
				// reads them back.
				out.writeString(filter.getFilterType());
				filter.write(out);
				// Keyed by property name, not field name, so an alias set on the field name does
				// not change the saved key.
				prop.setProperty(FILTER_PREFIX+filter.getPropertyName(), out.intoString());
			}
			// save property-file 
			try {
				FileOutputStream outFile = new FileOutputStream(getFilterFileName(key));
				try {
					prop.store(outFile, "*** autosave by FilterFactory.saveFilters()");
				} finally {
					outFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
