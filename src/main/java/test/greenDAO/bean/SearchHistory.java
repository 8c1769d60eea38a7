package test.greenDAO.bean;

/**
 * Row of table search_history (see app/dao/generator/DaoSchemaGenerator).
 */
public class SearchHistory {

    public Long id;
    public String key;
    public String value;
    public Boolean is_history;

    public SearchHistory() {
    }

    public SearchHistory(Long id) {
        this.id = id;
    }

    public SearchHistory(Long id, String key, String value, Boolean is_history) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.is_history = is_history;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getIs_history() {
        return is_history;
    }

    public void setIs_history(Boolean is_history) {
        this.is_history = is_history;
    }
}
