package app.database;

/** A column of one of the SDK database's tables: the table, the column and its SQL type. */
public interface DbColumn {
    String table();

    String column();

    String type();
}
