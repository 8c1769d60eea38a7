/*
 * Holds one collected-data record stored in the trace_data_entity table: a key, the record's text
 * payload and an upload flag kept as a nullable Integer.
 */
package test.greenDAO.bean;

public class CollectDataEntity {

    public Long id;
    public String itemData;
    /**
     * Stored in an INTEGER column that may be null; its values are set by callers, not here.
     */
    public Integer isUpload;


    public CollectDataEntity() {
    }

    public CollectDataEntity(Long id) {
        this.id = id;
    }

    public CollectDataEntity(Long id, String itemData, Integer isUpload) {
        this.id = id;
        this.itemData = itemData;
        this.isUpload = isUpload;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getItemData() {
        return this.itemData;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public Integer getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

}
