package velrilix.database;

/**
 * Hands out the tables of a database by name.
 */
public interface TableFactory {
	public Table getTable(String name);
}
