/*
 * Builds a greenDAO schema with five entities, each with its table name, an autoincrement id and
 * typed columns, then generates the matching Java sources. main creates the schema, has
 * buildSchema fill it, and only then passes it to DaoGenerator.generateAll, which emits classes
 * for whatever the schema holds at that moment. Entity classes go to one package and DAO classes
 * to another. A few columns are marked notNull; every other property is nullable.
 */
package app.dao.generator;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class DaoSchemaGenerator {

    public static void main(String[] args) throws Exception {
        // The first argument is the schema version written into the generated code, and the second
        // is the package for the entity classes.
        Schema schema = new Schema(2, "test.greenDAO.bean");
        // Puts the DAO classes in their own package, apart from the entity classes named in the
        // Schema constructor.
        schema.setDefaultJavaPackageDao("test.greenDAO.dao");
        //实体的对象
        buildSchema(schema);
        //本项目的路径
        String projectPath = "/Users/devuser/Documents/Git/sample_android_reader";
        // Output goes under app/src/main/java-gen of the project path, which keeps generated
        // sources apart from hand-written ones.
        new DaoGenerator().generateAll(schema, projectPath + "/app/src/main/java-gen");
    }

    /**
     * Adds each entity and its properties in the order they are declared, so the schema is fully
     * built before main generates from it.
     */
    public static void buildSchema(Schema schema) {
        Entity historyEntity = schema.addEntity("SearchHistory");
        historyEntity.setTableName("search_history");
        // Every entity here starts with a primary key whose values the database assigns on insert.
        historyEntity.addIdProperty().autoincrement();
        // key is the only required column of the search history table.
        historyEntity.addStringProperty("key").notNull();
        historyEntity.addStringProperty("value");
        historyEntity.addBooleanProperty("is_history");

        //书架
        Entity bookShelf = schema.addEntity("BookShelf");
        bookShelf.setTableName("book_shelf");
        bookShelf.addIdProperty().autoincrement();
        bookShelf.addLongProperty("bookid");
        bookShelf.addStringProperty("bookname");
        bookShelf.addStringProperty("author");
        bookShelf.addStringProperty("cover");
        bookShelf.addLongProperty("lastReaderTime");
        bookShelf.addLongProperty("chapterid");
        bookShelf.addStringProperty("lastReadChapteridName");
        bookShelf.addIntProperty("progress");
        bookShelf.addLongProperty("addShelfTime");
        bookShelf.addLongProperty("lastUpdateChatperId");
        bookShelf.addStringProperty("lastUpdateChatperName");
        bookShelf.addBooleanProperty("isLocalBook");
        bookShelf.addStringProperty("filePath");
        bookShelf.addBooleanProperty("update");
        bookShelf.addStringProperty("intro");
        bookShelf.addStringProperty("uid");
        bookShelf.addStringProperty("category1");
        bookShelf.addStringProperty("category1_name");
        bookShelf.addStringProperty("category2");
        bookShelf.addStringProperty("category2_name");
        bookShelf.addStringProperty("comefrom");
        bookShelf.addIntProperty("data_type");
        bookShelf.addStringProperty("ad_url");
        bookShelf.addIntProperty("ad_type");
        bookShelf.addLongProperty("set_top_time");
        bookShelf.addIntProperty("priority");
        bookShelf.addLongProperty("last_update_chapter_time");
        bookShelf.addStringProperty("book_status");
        bookShelf.addLongProperty("updateTime");
        // extra0 to extra3 are plain string columns with no meaning fixed by this schema.
        bookShelf.addStringProperty("extra0");
        bookShelf.addStringProperty("extra1");
        bookShelf.addStringProperty("extra2");
        bookShelf.addStringProperty("extra3");

        //阅读历史
        Entity openHistory = schema.addEntity("OpenHistory");
        openHistory.setTableName("open_history");
        openHistory.addIdProperty().autoincrement();
        // bookName is the only required column of the open history table.
        openHistory.addStringProperty("bookName").notNull();
        openHistory.addLongProperty("openTime");
        openHistory.addLongProperty("bid");
        openHistory.addLongProperty("chapterid");
        openHistory.addIntProperty("progress");

        //删除的广告
        Entity deletedAdEntity = schema.addEntity("DeletedAdEntity");
        deletedAdEntity.setTableName("deleted_ad_entity");
        deletedAdEntity.addIdProperty().autoincrement();
        deletedAdEntity.addStringProperty("title").notNull();
        deletedAdEntity.addStringProperty("sub_title");
        deletedAdEntity.addStringProperty("ad_url");
        deletedAdEntity.addIntProperty("ad_type");
        deletedAdEntity.addIntProperty("data_type");
        deletedAdEntity.addLongProperty("bookid");
        deletedAdEntity.addStringProperty("bookname");
        deletedAdEntity.addStringProperty("author");
        deletedAdEntity.addStringProperty("cover");
        deletedAdEntity.addStringProperty("category1");
        deletedAdEntity.addStringProperty("category1_name");
        deletedAdEntity.addStringProperty("category2");
        deletedAdEntity.addStringProperty("category2_name");
        deletedAdEntity.addLongProperty("delete_time");

        // The entity class is CollectDataEntity but its table is trace_data_entity, so raw SQL
        // must use the table name.
        Entity collectEntity = schema.addEntity("CollectDataEntity");
        collectEntity.setTableName("trace_data_entity");
        collectEntity.addIdProperty().autoincrement();
        collectEntity.addStringProperty("itemData").notNull();
        // isUpload is stored as an int, not a boolean.
        collectEntity.addIntProperty("isUpload");
    }

}
