/*
 * A class row for the teacher detail screen: name, subject id and price.
 */
package com.drarivel.schomemaster.entity;

/**
 * A class row of the teacher detail screen: subject and grade name, subject id and price.
 */
public class ClassEntity {
    private String Name;
    private long SubjectId;
    /**
     * A float price, so amounts may carry rounding error.
     */
    private float Price;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(long subjectId) {
        SubjectId = subjectId;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }
}
