/*
 * Carries a teacher's detail view: counts, rating, distance, avatar, introduction, code, mobile,
 * name, training count and voice, plus lists of certifications and courses. CertificationList and
 * CourseList are non-static inner classes, so each certification or course object is tied to an
 * enclosing TeacherDetailEntity and cannot be built without one. toString joins every field,
 * including both lists, into one line, and each nested type has its own toString that does the
 * same for its fields.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:老师详情列表
 */
public class TeacherDetailEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class structure, and
     * any member change makes older serialized forms unreadable.
     */
    private long CollectCount;
    private float Distance;
    private long GoodRate;
    private String HeadImg;
    private String Introduction;
    private String TeacherCode;
    private String TeacherMobile;
    private String TeacherName;
    /**
     * TrainCount is kept as a String, unlike the numeric counts beside it, so callers must parse
     * it before doing arithmetic.
     */
    private String TrainCount;
    private String Voice;
    /**
     * The field and the inner class share the name CertificationList. Java resolves the name as a
     * type inside List<CertificationList> and as the field in expressions, so both coexist. The
     * field is public as well as having accessors, so it can be replaced without going through the
     * setter.
     */
    public List<CertificationList> CertificationList;
    public List<CourseList> CourseList;


    public long getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(long collectCount) {
        CollectCount = collectCount;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        Distance = distance;
    }

    public long getGoodRate() {
        return GoodRate;
    }

    public void setGoodRate(long goodRate) {
        GoodRate = goodRate;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getTeacherCode() {
        return TeacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }

    public String getTeacherMobile() {
        return TeacherMobile;
    }

    public void setTeacherMobile(String teacherMobile) {
        TeacherMobile = teacherMobile;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getTrainCount() {
        return TrainCount;
    }

    public void setTrainCount(String trainCount) {
        TrainCount = trainCount;
    }

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String voice) {
        Voice = voice;
    }

    public List<CertificationList> getCertificationList() {
        return CertificationList;
    }

    public void setCertificationList(List<CertificationList> certificationList) {
        CertificationList = certificationList;
    }

    public List<CourseList> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseList> courseList) {
        CourseList = courseList;
    }

    /**
     * String concatenation turns null fields into the text null, and the lists print through
     * List.toString, which calls each element's own toString.
     */
    @Override
    public String toString() {
        return "TeacherDetailEntity [CollectCount=" + CollectCount
                + ", Distance=" + Distance + ", GoodRate=" + GoodRate
                + ", HeadImg=" + HeadImg + ", Introduction=" + Introduction
                + ", TeacherCode=" + TeacherCode + ", TeacherMobile="
                + TeacherMobile + ", TeacherName=" + TeacherName
                + ", TrainCount=" + TrainCount + ", Voice=" + Voice
                + ", certificationList=" + CertificationList + ", courseList="
                + CourseList + "]";
    }

    /**
     * Being non-static, each instance holds a hidden reference to its enclosing
     * TeacherDetailEntity, so Java serialization of an element also writes that outer object.
     */
    public class CertificationList implements Serializable {
        private String CertificateName;
        private long CertificateType;
        private long Id;
        private long IsValidCard;
        private long TeacherId;
        /**
         * ColumnsClass here is this class's own nested type, distinct from CourseList.ColumnsClass
         * despite the same simple name.
         */
        public ColumnsClass Columns;

        public String getCertificateName() {
            return CertificateName;
        }

        public void setCertificateName(String certificateName) {
            CertificateName = certificateName;
        }

        public long getCertificateType() {
            return CertificateType;
        }

        public void setCertificateType(long certificateType) {
            CertificateType = certificateType;
        }

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public long getIsValidCard() {
            return IsValidCard;
        }

        public void setIsValidCard(long isValidCard) {
            IsValidCard = isValidCard;
        }

        public long getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(long teacherId) {
            TeacherId = teacherId;
        }

        public ColumnsClass getColumns() {
            return Columns;
        }

        public void setColumns(ColumnsClass columns) {
            Columns = columns;
        }

        @Override
        public String toString() {
            return "CertificationList [CertificateName=" + CertificateName
                    + ", CertificateType=" + CertificateType + ", Id=" + Id
                    + ", IsValidCard=" + IsValidCard + ", TeacherId="
                    + TeacherId + ", Columns=" + Columns + "]";
        }



        /**
         * An empty type nested two levels deep. An instance needs an enclosing CertificationList,
         * which in turn needs a TeacherDetailEntity.
         */
        public class ColumnsClass implements Serializable {

        }
    }



    public class CourseList implements Serializable {
        private String GradeName;
        private long Id;
        private float Price;
        private long SubjectId;
        private String SubjectName;
        private long TeachMethodId;
        private long TeacherId;
        public ColumnsClass Columns;

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String gradeName) {
            GradeName = gradeName;
        }

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }


        public float getPrice() {
            return Price;
        }

        /**
         * Takes a boxed Float and unboxes it into the primitive Price, so passing null throws
         * NullPointerException, while the getter returns the primitive.
         */
        public void setPrice(Float price) {
            Price = price;
        }

        public long getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(long subjectId) {
            SubjectId = subjectId;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }

        public long getTeachMethodId() {
            return TeachMethodId;
        }

        public void setTeachMethodId(long teachMethodId) {
            TeachMethodId = teachMethodId;
        }

        public long getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(long teacherId) {
            TeacherId = teacherId;
        }

        public ColumnsClass getColumns() {
            return Columns;
        }

        public void setColumns(ColumnsClass columns) {
            Columns = columns;
        }

        @Override
        public String toString() {
            return "CourseList [GradeName=" + GradeName
                    + ", Id=" + Id + ", Price=" + Price
                    + ", SubjectId=" + SubjectId + ", SubjectName="
                    + SubjectName + ", TeachMethodId=" + TeachMethodId
                    + ", TeacherId=" + TeacherId + ", Columns=" + Columns
                    + "]";
        }


        /**
         * A separate empty type from the one in CertificationList, so a CourseList.ColumnsClass
         * cannot be assigned to a CertificationList's Columns.
         */
        public class ColumnsClass implements Serializable {

        }
    }


}
