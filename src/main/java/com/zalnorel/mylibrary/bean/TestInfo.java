package com.zalnorel.mylibrary.bean;

/**
 * Entity of the TEST_INFO table (TestInfoDao). No code reads or writes its rows; the table is
 * kept so the schema and the migration list in DatabaseManager stay complete.
 */
public class TestInfo {

    private Long id;

    public TestInfo(Long id) {
        this.id = id;
    }

    public TestInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
