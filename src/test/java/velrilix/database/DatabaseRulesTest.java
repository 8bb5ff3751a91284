/*
 * Checks database-package behaviour against the program's database and local files. Composed
 * filters are turned into WHERE and ORDER clauses and applied to the patient table, and a
 * TableBuffer reloads when its filter or its table changes. Primary key columns are parsed from a
 * table description, a CSV file is written and read back through a CSV pool, and an
 * AsynchronousExecutor runs queued jobs in sequence. The patient tests write rows through
 * TestProgram.patient with admission numbers of their own (500–503, 510–512, 520–522) and add an
 * aufn_nr upper-bound filter, so that rows other tests leave in the shared database do not change
 * the results.
 */
package velrilix.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

import velrilix.Configuration;
import velrilix.TestProgram;
import velrilix.async.AsynchronousExecutor;
import velrilix.async.AsynchronousJob;
import velrilix.async.TerminateExecutorJob;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.DateFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.RecordFilter;

/**
 * Rules of the database package: the SQL that filters give a table, a buffer following its filter
 * and its table, primary keys from the table description, CSV files read back as written, and the
 * executor running its jobs in order.
 */
public class DatabaseRulesTest {

	/** aufn_nr of the patients in the database, ordered by the numbers the filter selects */
	private static List<String> numbers(Vector records) {
		List<String> result = new ArrayList<String>();
		// Keeps the vector's order and skips null entries, so a result can be compared directly
		// with an expected list.
		for (Object r : records)
			if (r != null) result.add(((ValueSet) r).getValue("aufn_nr"));
		return result;
	}

	@Test
	public void filtersGiveTheTableItsWhereAndOrder() throws Exception {
		for (int n = 500; n <= 503; n++)
			TestProgram.patient(n, "Filter" + n);
		Table patients = TestProgram.database().getTable("patienten");
		ComposedFilter filter = new ComposedFilter();
		IntegerFilter number = new IntegerFilter("aufn_nr");
		number.setOption(IntegerFilter.OPTION_BETWEEN);
		number.setBetweenFrom(500);
		number.setBetweenTo(502);
		filter.addFilter(new IntegerFilter("instituts_nr", 9999));
		filter.addFilter(number);
		filter.addFilter(new OrderFilter("aufn_nr", OrderFilter.DOWN));
		// Between 500 and 502 gives inclusive bounds in parentheses, joined by AND with the
		// institute clause; the OrderFilter adds nothing to the WHERE and only supplies getOrder.
		assertEquals("instituts_nr=9999 AND (aufn_nr>=500 AND aufn_nr<=502)", filter.getWhere());
		assertEquals("aufn_nr DESC", filter.getOrder());
		assertEquals(List.of("502", "501", "500"), numbers(patients.getRecords(filter)));
		filter.addFilter(new RecordFilter("aufn_nr<510")); // leaves out the other tests' patients
		// a changed subfilter changes the composed clause; a disabled one drops out
		number.setCompareType(IntegerFilter.COMPARE_GREATER);
		number.setOption(IntegerFilter.OPTION_COMPARE);
		// Compare mode with GREATER and 501 gives aufn_nr>501, so with the aufn_nr<510 clause only
		// 503 and 502 remain, still in descending order.
		number.setCompare(501);
		assertEquals(List.of("503", "502"), numbers(patients.getRecords(filter)));
		DateFilter admitted = new DateFilter("aufn_datum");
		admitted.setEnabled(true);
		admitted.setOption(DateFilter.OPTION_POINT);
		admitted.setPointType(DateFilter.POINT_AFTER_AT);
		admitted.setPointDate(Configuration.FORMAT_DATE_DATABASE.parse("2026-12-01"));
		assertEquals("aufn_datum>='2026-12-01'", admitted.getWhere());
		// Every test patient is admitted on 2026-12-01, so the inclusive point filter removes none
		// of them.
		filter.addFilter(admitted);
		assertEquals(List.of("503", "502"), numbers(patients.getRecords(filter)));
		// POINT_AFTER becomes a strict >, and since every admission date equals the point date, no
		// row is left.
		admitted.setPointType(DateFilter.POINT_AFTER);
		assertEquals(List.of(), numbers(patients.getRecords(filter)));
		// bounds with no upper bound entered yet: open at the top
		admitted.setOption(DateFilter.OPTION_BOUNDS);
		admitted.setBoundsFrom(Configuration.FORMAT_DATE_DATABASE.parse("2026-11-30"));
		assertEquals("aufn_datum>'2026-11-30'", admitted.getWhere());
		assertEquals(List.of("503", "502"), numbers(patients.getRecords(filter)));
		// a lower bound or a point not entered sets no limit
		admitted.setBounds(null, Configuration.FORMAT_DATE_DATABASE.parse("2026-12-02"));
		assertEquals("aufn_datum<'2026-12-02'", admitted.getWhere());
		admitted.setOption(DateFilter.OPTION_POINT);
		admitted.setPointDate(null);
		assertEquals(List.of("503", "502"), numbers(patients.getRecords(filter)));
		// Disabling the composed filter drops every clause, the subfilters included, so the table
		// returns all patients, at least the four written here.
		filter.setEnabled(false);
		assertNull(filter.getWhere());
		assertTrue(patients.getRecords(filter).size() >= 4);
	}

	@Test
	public void tableBufferFollowsItsFilterAndItsTable() throws Exception {
		TestProgram.patient(510, "Puffer");
		TestProgram.patient(511, "Puffer");
		Table patients = TestProgram.database().getTable("patienten");
		IntegerFilter number = new IntegerFilter("aufn_nr", 510);
		ComposedFilter mine = new ComposedFilter(); // leaves out the other tests' patients
		mine.addFilter(number);
		mine.addFilter(new RecordFilter("aufn_nr<520"));
		// The buffer keeps a reference to the filter, so later changes to the IntegerFilter inside
		// it are picked up without handing the filter over again.
		TableBuffer buffer = new TableBuffer(patients, mine);
		List<String> events = Collections.synchronizedList(new ArrayList<String>());
		buffer.addRecordChangeListener(new RecordChangeListener() {
			public void recordChanged(RecordChangeEvent e) {
				events.add("record");
			}

			public void allRecordsChanged(RecordChangeEvent e) {
				events.add("all");
			}
		});
		assertEquals(List.of("510"), numbers(buffer.getRecords()));
		number.setCompare(511);
		assertEquals(List.of("511"), numbers(buffer.getRecords()));
		number.setCompareType(IntegerFilter.COMPARE_GREATER);
		number.setCompare(509);
		assertEquals(List.of("510", "511"), numbers(buffer.getRecords()));
		// Changing the key to 512 gives a third row beside 510 and 511; all three are above 509
		// and below 520, so the buffer, following its table, then holds three.
		ValueSet p = (ValueSet) buffer.getRecords().get(0);
		p.setValue("aufn_nr", "512");
		p.setValue("opt_lock", null);
		assertEquals(WriteError.SUCCESS, patients.setSecureRecord(p).getType());
		assertEquals(3, buffer.getRecords().size());
		// One all event is expected for each of the three filter changes above and one record
		// event for the write through the table.
		assertEquals(List.of("all", "all", "all", "record"), events);
	}

	@Test
	public void primaryKeyFieldsComeFromTheTableDescription() throws Exception {
		Properties connection = (Properties) ConnectionPool.getConnection("velrilixDefault").clone();
		// The Database is never connected, so the key columns must come from the
		// create_primary_key text alone.
		Database unconnected = new Database(connection);
		Properties description = new Properties();
		description.setProperty("name", "probe");
		description.setProperty("fields", "a,b,c");
		// The cases cover a missing space after KEY, irregular spacing around commas, and a
		// CONSTRAINT name before PRIMARY KEY; the expected order is the order written in the
		// clause.
		String[][] cases = {
			{"PRIMARY KEY (a, b)", "a", "b"},
			{"PRIMARY KEY(c)", "c"},
			{"CONSTRAINT pk_probe PRIMARY KEY (b,a , c)", "b", "a", "c"}};
		for (String[] c : cases) {
			description.setProperty("create_primary_key", c[0]);
			String[] expected = Arrays.copyOfRange(c, 1, c.length);
			assertArrayEquals(c[0], expected, new Table(unconnected, description).getPrimaryKeyFields());
		}
		assertArrayEquals(new String[] {"instituts_nr", "aufn_nr"},
			TestProgram.database().getTable("patienten").getPrimaryKeyFields());
	}

	@Test
	public void csvFileReadsBackWhatWasWritten() throws Exception {
		// The CSV file has no instituts_nr column, and the reader is expected to fill it with this
		// configured number.
		Configuration.setInstituteNumber(9999);
		File dir = new File("csv-units");
		dir.mkdirs();
		Properties description = new Properties();
		description.setProperty("name", "probe");
		description.setProperty("fields", "instituts_nr,aufn_nr,nachname,geb_datum");
		try (FileOutputStream out = new FileOutputStream(new File(dir, "probe.properties"))) {
			description.store(out, null);
		}
		// the file holds the columns in another order, and no institute number
		NameSet written = new NameSet("nachname,geb_datum,aufn_nr");
		Vector records = new Vector();
		// The rows include umlauts, a hyphen and a null in each of the name and date columns, so
		// that these come back unchanged and nulls come back as null.
		String[][] rows = {{"Müller-Lüdenscheidt", "1960-05-04", "520"}, {null, "1971-01-02", "521"}, {"Öhm", null, "522"}};
		for (String[] row : rows) {
			ValueSet r = written.createValueSet();
			for (int i = 0; i < row.length; i++)
				r.setValue(i, row[i]);
			records.add(r);
		}
		// The header line is written from the written NameSet with the same ";" separator that the
		// pool below reads with.
		assertTrue(CSVFile.write(new File(dir, "probe.csv").getPath(), records, ";", written));
		Properties pool = new Properties();
		pool.setProperty("class", "csv");
		pool.setProperty("source", dir.getPath() + "/");
		pool.setProperty("structure_path", dir.getPath() + "/");
		// With a header line, the columns are expected to be matched by name, which lets the
		// file's order differ from the description's.
		pool.setProperty("field_headline", "yes");
		pool.setProperty("field_separator", ";");
		CSVFile file = ConnectionPool.createCSVFilePool(pool).getCSVFile("probe");
		Vector read = file.getRecords();
		assertEquals(3, read.size());
		for (int i = 0; i < rows.length; i++) {
			ValueSet r = (ValueSet) read.get(i);
			assertEquals("9999", r.getValue("instituts_nr"));
			assertEquals(rows[i][0], r.getValue("nachname"));
			assertEquals(rows[i][2], r.getValue("aufn_nr"));
		}
		assertEquals("1971-01-02", ((ValueSet) read.get(1)).getValue("geb_datum"));
		assertNull(((ValueSet) read.get(2)).getValue("geb_datum"));
		// Filters apply to a CSV file just as they do to a table: only 521 passes.
		assertEquals(List.of("521"), numbers(file.getRecords(new IntegerFilter("aufn_nr", 521))));
	}

	@Test
	public void executorRunsQueuedJobsInOrderUntilTerminated() throws Exception {
		List<String> log = Collections.synchronizedList(new ArrayList<String>());
		AsynchronousExecutor executor = new AsynchronousExecutor();
		AsynchronousJob[] jobs = new AsynchronousJob[4];
		for (int i = 0; i < jobs.length; i++) {
			String name = "job" + i;
			// the first job waits, so the others are queued behind it while it runs
			jobs[i] = new AsynchronousJob(job -> log.add("done " + name), i == 0 ? 200 : 0) {
				protected void doJob() {
					log.add("run " + name);
				}
			};
		}
		executor.queueJob(jobs[0]);
		executor.queueJob(jobs[1]);
		executor.queueJob(jobs[2]);
		// The terminate job is queued before jobs[3], so the executor stops before it and job3
		// never runs.
		executor.queueJob(new TerminateExecutorJob(executor, job -> log.add("terminated")));
		executor.queueJob(jobs[3]);
		// Waits at most 30 seconds for the executor's thread; isAlive then shows that it really
		// ended.
		executor.join(30000);
		assertFalse(executor.isAlive());
		// Each job's run entry comes before its done callback, and the next job starts only after
		// that.
		assertEquals(List.of("run job0", "done job0", "run job1", "done job1", "run job2", "done job2", "terminated"), log);
	}
}
