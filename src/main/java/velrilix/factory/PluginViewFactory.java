/*
 * Builds and caches the application's plugin views (forms), keyed by view name. initialize must
 * run first: it stores the database and builds three shared, institute-filtered table buffers,
 * then creates one layout job for each problem area's field name. getPluginView is the only entry
 * point for a view; on a cache miss it calls createView, which builds the form for a known name
 * and stores it in myViews. The buffers and the view cache are static, so every caller shares
 * them.
 */
package velrilix.factory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import velrilix.Configuration;
import velrilix.Velrilix;
import velrilix.async.AsynchronousJob;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.form.ArbeitsplatzPatientAufnahmeForm;
import velrilix.form.BasisblattArztAufnahmeForm;
import velrilix.form.BasisblattArztEntlassungForm;
import velrilix.form.BasisblattPatientAufnahmeForm;
import velrilix.form.BasisblattPatientEntlassungForm;
import velrilix.form.DeletePatientForm;
import velrilix.form.DomainManagerForm;
import velrilix.form.EditInstituteForm;
import velrilix.form.EditIresForm;
import velrilix.form.EditKostentraegerForm;
import velrilix.form.EditLaborwerteUmrechnungForm;
import velrilix.form.EditPatientForm;
import velrilix.form.EditPsychoForm;
import velrilix.form.EditUserForm;
import velrilix.form.ExportDiabetesForm;
import velrilix.form.ExportModulesForm;
import velrilix.form.ImportDataForm;
import velrilix.form.ImportOldVersionForm;
import velrilix.form.ImportPatientsOnlyForm;
import velrilix.form.NewPatientForm;
import velrilix.form.PrintAddkForm;
import velrilix.form.PrintDiabetesCheckForm;
import velrilix.form.PrintInfoSheetForm;
import velrilix.form.PrintRequestedAreasForm;
import velrilix.form.ProblemAreaForm;
import velrilix.form.RecordEditForm;
import velrilix.form.layout.ArbeitsplatzPatientAufnahme;
import velrilix.form.layout.BasisblattArztAufnahme;
import velrilix.form.layout.BasisblattArztEntlassung;
import velrilix.form.layout.BasisblattPatientAufnahme;
import velrilix.form.layout.BasisblattPatientEntlassung;
import velrilix.form.layout.DiabetesArztAufnahme;
import velrilix.form.layout.DiabetesArztEntlassung;
import velrilix.form.layout.DiabetesPatientAufnahme;
import velrilix.form.layout.DomainManagerLayout;
import velrilix.form.layout.EditLaborwerteUmrechnungLayout;
import velrilix.form.layout.EditPatientLayout;
import velrilix.form.layout.EssenPatientAufnahme;
import velrilix.form.layout.GastroenterologieArztAufnahme;
import velrilix.form.layout.GastroenterologieArztEntlassung;
import velrilix.form.layout.GastroenterologiePatientAufnahme;
import velrilix.form.layout.NewPatientLayout;
import velrilix.form.layout.PrintInfoSheetLayout;
import velrilix.form.layout.TumorArztAufnahme;
import velrilix.form.layout.TumorArztEntlassung;
import velrilix.form.layout.TumorPatientAufnahme;
import velrilix.form.layout.TumorPatientEntlassung;
import velrilix.message.Message;
import velrilix.view.pluginview.PluginView;

public class PluginViewFactory {

	/**
	 * Job whose doJob fetches the view for one problem area through getPluginView, so the view is
	 * built and cached under the area's field name unless it already exists; super is called with
	 * null and 500 as given.
	 */
	private static class AsynchronousCreateLayoutJob extends AsynchronousJob {
		private String myLayoutName;

		public AsynchronousCreateLayoutJob(String layoutName) {
			super(null, 500);
			myLayoutName = layoutName;
		}

		@Override
		protected void doJob() {
			PluginViewFactory.getPluginView(myLayoutName);
		}
	}

	/**
	 * View cache: key = view name, value = PluginView. Only createView adds entries and none are
	 * removed here, so each name is built at most once and later requests get the same instance.
	 */
	private static Hashtable myViews = new Hashtable(30);
	/**
	 * Stays null until initialize runs; every createView branch for a known name calls through it,
	 * so a view requested before initialize fails with a NullPointerException.
	 */
	private static Database myDatabase = null;
	/**
	 * Shared buffers created once in initialize and handed to several forms, e.g.
	 * bKostentraegerStamm goes to newPatient, editPatient, ab1 and editKostentraeger, so those
	 * forms all read the same buffered rows.
	 */
	private static TableBuffer bKostentraegerStamm = null;
	private static TableBuffer bPatienten = null;
	private static TableBuffer bPsychoSkalen = null;
	private static TableBuffer bIresSkalen = null;

	/**
	 * Sets up the shared state that createView relies on, then creates one layout job per problem
	 * area of every domain.
	 */
	public static void initialize(Database db, TableBuffer pList) {
		myDatabase = db;
		// Restricts kostentraeger_stamm rows to the configured institute number and adds an
		// OrderFilter on kostentraeger_text with argument 0.
		ComposedFilter ktFilter = new ComposedFilter();
		ktFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		ktFilter.addFilter(new OrderFilter("kostentraeger_text", 0));
		bKostentraegerStamm = new TableBuffer(myDatabase.getTable("kostentraeger_stamm"), ktFilter);

		// Liste aller Patienten
		bPatienten = pList;

		// Same pattern as the cost-bearer buffer, but ordering psycho_skalen by prozentrang with
		// argument 1; this buffer goes to pb1, printAddk, printDiabetesCheck, editPsycho and
		// printInfoSheet.
		ComposedFilter fPsychoSkalen = new ComposedFilter();
		fPsychoSkalen.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		fPsychoSkalen.addFilter(new OrderFilter("prozentrang", 1));
		bPsychoSkalen = new TableBuffer(myDatabase.getTable("psycho_skalen"), fPsychoSkalen);
		
		// Institute-filtered buffer of mini_ires_prozentrangwerte, ordered by prozentrang like the
		// psycho scales; shared by pb1, editIres and printInfoSheet.
		ComposedFilter fIresScore = new ComposedFilter();
		fIresScore.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		fIresScore.addFilter(new OrderFilter("prozentrang", 1));
		bIresSkalen = new TableBuffer(myDatabase.getTable("mini_ires_prozentrangwerte"), fIresScore);
		
		// alle PluginView's, für die es ein ProblemArea-Objekt gibt, asynchron anlegen

		Iterator d = ProblemDomainList.getProblemDomains().iterator();
		// The area field name is used as the view name, so it must match a createView branch (such
		// as pa1 or ad2); any other field name reaches the unknown-name branch and no view is
		// cached.
		while (d.hasNext()) {
			ProblemDomain domain = (ProblemDomain)d.next();
			Iterator a = domain.getProblemAreas().iterator();
			while (a.hasNext()) {
				ProblemArea area = (ProblemArea)a.next();
				new AsynchronousCreateLayoutJob(area.getFieldName());
			}
		}
	}

	/**
	 * Builds at most one view by comparing the name against each known view name,
	 * case-sensitively, and stores it under that same name. An unknown name logs a debug message
	 * and stores nothing, so the caller gets null. A null name throws at the first equals.
	 */
	private static void createView(String name) {

		Velrilix.screen.debug(new Message("create form <"+name+">", 0, "PluginViewFactory.createView(...)"));

		if (name.equals("newPatient")) {
			Table tPatienten = myDatabase.getTable("patienten");
			myViews.put("newPatient", new NewPatientForm(tPatienten, new NewPatientLayout(bKostentraegerStamm)));

		} else if (name.equals("editPatient")) {
			RecordEditForm form = new EditPatientForm(myDatabase.getTable("patienten"),new EditPatientLayout(bKostentraegerStamm));
			// Of the views built here, only the patient edit form gets a load delay (2000).
			form.setLoadDelay(2000);
			myViews.put("editPatient", form);

		} else if (name.equals("domainManager")) {
			Table tPatienten = myDatabase.getTable("patienten");
			myViews.put("domainManager", new DomainManagerForm(tPatienten, new DomainManagerLayout()));

		} else if (name.equals("pa1")) {
			// Problem-area views look up their ProblemArea by the same string that serves as the
			// cache key, so area field names and view names share one namespace.
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ArbeitsplatzPatientAufnahmeForm(area, myDatabase, new ArbeitsplatzPatientAufnahme(area)));

		} else if (name.equals("ab1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new BasisblattArztAufnahmeForm(area, myDatabase, new BasisblattArztAufnahme(area, bKostentraegerStamm)));

		} else if (name.equals("pb1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new BasisblattPatientAufnahmeForm(area, myDatabase, new BasisblattPatientAufnahme(area, bPsychoSkalen, bIresSkalen)));

		} else if (name.equals("ab2")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new BasisblattArztEntlassungForm(area, myDatabase, new BasisblattArztEntlassung(area)));

		} else if (name.equals("pb2")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new BasisblattPatientEntlassungForm(area, myDatabase, new BasisblattPatientEntlassung(area)));

		} else if (name.equals("ad1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new DiabetesArztAufnahme(area)));

		} else if (name.equals("ad2")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new DiabetesArztEntlassung(area)));

		} else if (name.equals("pd1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new DiabetesPatientAufnahme(area)));

		} else if (name.equals("at1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new TumorArztAufnahme(area)));

		} else if (name.equals("pt1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new TumorPatientAufnahme(area)));

		} else if (name.equals("at2")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new TumorArztEntlassung(area)));

		} else if (name.equals("pt2")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new TumorPatientEntlassung(area)));

		} else if (name.equals("pe1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new EssenPatientAufnahme(area)));

		} else if (name.equals("ag1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new GastroenterologieArztAufnahme(area)));

		} else if (name.equals("pg1")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new GastroenterologiePatientAufnahme(area)));

		} else if (name.equals("ag2")) {
			ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name); 
			myViews.put(name, new ProblemAreaForm(area, myDatabase, new GastroenterologieArztEntlassung(area)));

		} else if (name.equals("editInstitute")) {
			Table tInstitut = myDatabase.getTable("institut");
			myViews.put("editInstitute", new EditInstituteForm(tInstitut));

		} else if (name.equals("editKostentraeger")) {
			Table tKostentraegerStamm = myDatabase.getTable("kostentraeger_stamm");
			myViews.put("editKostentraeger", new EditKostentraegerForm(tKostentraegerStamm, bKostentraegerStamm));

		} else if (name.equals("editUser")) {
			// Unlike the shared buffers, this user buffer is built inside the branch; because the
			// view is cached, it is still created once per run.
			ComposedFilter userFilter = new ComposedFilter();
			userFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
			userFilter.addFilter(new OrderFilter("benutzer_name", 0));
			Table tBenutzerNummer = myDatabase.getTable("benutzer_nummer");
			TableBuffer bBenutzerNummer = new TableBuffer(tBenutzerNummer, userFilter);
			myViews.put("editUser", new EditUserForm(tBenutzerNummer, bBenutzerNummer));

		} else if (name.equals("editLaborwerteUmrechnung")) {
			Table tLaborwerteUmrechnung = myDatabase.getTable("laborwerte_umrechnung");
			myViews.put("editLaborwerteUmrechnung", new EditLaborwerteUmrechnungForm(tLaborwerteUmrechnung, new EditLaborwerteUmrechnungLayout()));
				
		} else if (name.equals("importCopy")) {
			myViews.put("importCopy", new ImportDataForm(myDatabase));

		} else if (name.equals("importPatientsOnly")) {
			myViews.put("importPatientsOnly", new ImportPatientsOnlyForm(myDatabase));

		} else if (name.equals("exportDomains")) {
			myViews.put("exportDomains", new ExportModulesForm(myDatabase));

		} else if (name.equals("importOldVersion")) {
			myViews.put("importOldVersion", new ImportOldVersionForm(myDatabase));

		} else if (name.equals("printAreas")) {
			// Requires that a printModules filter file or its default can be loaded, because the
			// ComposedFilter returned here is dereferenced directly. FilterFactory returns its
			// cached instance, so the changes below also alter the filter that
			// FilterFactory.saveFilters later writes.
			Table pTable = myDatabase.getTable("patienten");
			ComposedFilter composed = FilterFactory.createFilter(pTable.getFields(), "printModules");
			Enumeration filters = composed.getFilters().elements();
			while (filters.hasMoreElements()) {
				SingleFieldFilter filter = (SingleFieldFilter)filters.nextElement();
				// Replaces each filter's field name with the table's alias when one exists. The
				// property name is left unchanged, so the key under which saveFilters writes the
				// filter stays the same.
				String alias = pTable.getFields().getAlias(filter.getFieldName());
				if (alias != null) filter.setFieldName(alias);
			}
			TableBuffer buffer = new TableBuffer(pTable, composed);
			myViews.put("printAreas", new PrintRequestedAreasForm(myDatabase, buffer));

		} else if (name.equals("deletePatient")) {
			Table pTable = myDatabase.getTable("patienten");
			// Same steps as printAreas, but using the deletePatients filter; the buffer built from
			// it holds the patients offered to the delete form.
			ComposedFilter composed = FilterFactory.createFilter(pTable.getFields(), "deletePatients");
			Enumeration filters = composed.getFilters().elements();
			while (filters.hasMoreElements()) {
				SingleFieldFilter filter = (SingleFieldFilter)filters.nextElement();
				String alias = pTable.getFields().getAlias(filter.getFieldName());
				if (alias != null) filter.setFieldName(alias);
			}
			TableBuffer deleteBuffer = new TableBuffer(pTable, composed);
			myViews.put("deletePatient", new DeletePatientForm(myDatabase, deleteBuffer));

		} else if (name.equals("printAddk")) {
			// The print and psycho-edit forms below receive the shared buffers from initialize
			// rather than building their own.
			myViews.put("printAddk", new PrintAddkForm(myDatabase, bPsychoSkalen));

		} else if (name.equals("printDiabetesCheck")) {
			myViews.put("printDiabetesCheck", new PrintDiabetesCheckForm(myDatabase, bPsychoSkalen));

		} else if (name.equals("exportDiabetes")) {
			myViews.put("exportDiabetes", new ExportDiabetesForm(myDatabase));
		
		} else if (name.equals("editPsycho")) {
			myViews.put("editPsycho", new EditPsychoForm(myDatabase, bPsychoSkalen));

		
		} else if (name.equals("editIres")) {
			myViews.put("editIres", new EditIresForm(myDatabase, bIresSkalen));

		} else if (name.equals("printInfoSheet")) {
			Table tPatienten = myDatabase.getTable("patienten");
			// The info sheet is the only form given both shared scale buffers plus a layout built
			// from the patienten table's field set.
			myViews.put("printInfoSheet", new PrintInfoSheetForm(myDatabase, bIresSkalen, bPsychoSkalen, new PrintInfoSheetLayout(tPatienten.getFields())));

		} else {
			// Reached for any name with no branch above; nothing is stored, which getPluginView
			// reports as a missing view.
			Velrilix.screen.debug(new Message("view <"+name+"> doesn't exist!", 1, "PluginViewFactory.createView(...)", "no corresponding if-clause"));

		}
	}

	/**
	 * Returns the cached view or builds it on first request. The method is synchronized on the
	 * class, so layout jobs and other callers never build the same name at the same time, and a
	 * second caller finds the view already cached. It returns null, after printing a message, when
	 * createView knows no such name.
	 */
	public static synchronized PluginView getPluginView(String name) {
		PluginView view = (PluginView)(PluginView)myViews.get(name);
		if (view == null) {
			createView(name);
			view = (PluginView)(PluginView)myViews.get(name);
			if (view == null) {
				System.out.println("PluginViewFactory.getPluginView(...) : no view with name <"+name+"> found!");
			}
		}
		return(view);
	}
}
