// Stand-in for the host ad SDK's user data that an app hands it for targeting.
package com.millennialmedia;

import java.util.Date;

public class UserData {
    public enum Gender {
        MALE, FEMALE;

        public final String value = name().toLowerCase();
    }

    public enum Education {
        HIGH_SCHOOL, ASSOCIATE, BACHELOR, MASTERS, PHD;

        public final String value = name().toLowerCase();
    }

    public enum Ethnicity {
        ASIAN, WHITE, HISPANIC, BLACK, INDIAN, MIDDLE_EASTERN, NATIVE_AMERICAN, PACIFIC_ISLANDER;

        public final String value = name().toLowerCase();
    }

    public enum Marital {
        SINGLE, DIVORCED, MARRIED, RELATIONSHIP;

        public final String value = name().toLowerCase();
    }

    private String gender;
    private String education;
    private String ethnicity;
    private String marital;
    private String postalCode;
    private String keywords;
    private Date dob;
    private Integer income;
    private Integer age;
    private Integer children;

    public String getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender.value; }
    public String getEducation() { return education; }
    public void setEducation(Education education) { this.education = education.value; }
    public String getEthnicity() { return ethnicity; }
    public void setEthnicity(Ethnicity ethnicity) { this.ethnicity = ethnicity.value; }
    public String getMarital() { return marital; }
    public void setMarital(Marital marital) { this.marital = marital.value; }
    public String getPostalCode() { return postalCode; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
    public String getKeywords() { return keywords; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    public Date getDob() { return dob; }
    public void setDob(Date dob) { this.dob = dob; }
    public Integer getIncome() { return income; }
    public void setIncome(Integer income) { this.income = income; }
    public Integer getAge() { return age; }
    public void setAge(Integer age) { this.age = age; }
    public Integer getChildren() { return children; }
    public void setChildren(Integer children) { this.children = children; }
}
