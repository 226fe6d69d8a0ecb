/*
 * Holds the full detail of one teacher: profile, contact, ratings, points, training school,
 * certifications, an untyped evaluation value and the courses the teacher offers. Each course is a
 * CourseListEntity with its own list of CourseTimeItemListEntity time slots. Both are non-static
 * inner classes of this type, so every course and time slot is bound to an enclosing
 * TeacherInfoEntity. All members are plain storage: setters keep the given value or list
 * reference, and nothing validates, derives or cross-checks fields.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:老师详情
 */
public class TeacherInfoEntity implements Serializable {
    /**
     * Pinned to 1L, so adding or removing fields keeps older Java-serialized streams readable,
     * with new fields taking their default values.
     */
    private static final long serialVersionUID = 1L;
    private int CollectCount;

    private float Distance;

    /**
     * GoodRate is an int here, while TeacherEntity keeps its GoodRate as a String, so moving
     * values between the two needs parsing.
     */
    private int GoodRate;

    private String HeadImg;

    private String Introduction;


    private String TeacherCode;

    private String TeacherMobile;

    private String TeacherName;

    private int TrainCount;

    private String Voice;
    /**
     * The element type is the inner class below, so elements must be created through an existing
     * TeacherInfoEntity, for example outer.new CourseListEntity().
     */
    private List<CourseListEntity> CourseList;//这老师所教授的课程
    //老师类型
    private int TeacherType;
    //学历
    private int Educatioon;
    //教龄
    private int TechingLife;
    //教学点地址
    private String Address;
    //成交金额
    private String TotalOrderMoney;
    //认证信息
    private List<CertificationEntity> CertificationList;
    //上课评级标签
    private Object ClassEvaluationList;

    /**
     * TeacherId is numeric and TeacherCode is a separate string; the two are stored independently
     * and are not checked against each other here.
     */
    private long TeacherId;
    //性别
    private int Sex;
    //	老师认证是否短期有效
    private int CertificationJoinTsValidType;
 /**
  * IntegralNum is a plain int with no lower bound, so a negative value is stored as given.
  */
 private int IntegralNum;//积分

 private String TrainSchoolCode;//培训机构code
 private String TrainSchoolName;//培训机构名称

    /**
     * CertificationJoinTsValidType is an int flag whose values are not defined in this class, and
     * any int is accepted.
     */
    public int getCertificationJoinTsValidType() {
        return CertificationJoinTsValidType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCertificationJoinTsValidType(int certificationJoinTsValidType) {
        CertificationJoinTsValidType = certificationJoinTsValidType;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getTrainSchoolCode() {
        return TrainSchoolCode;
    }

    public void setTrainSchoolCode(String trainSchoolCode) {
        TrainSchoolCode = trainSchoolCode;
    }

    public String getTrainSchoolName() {
        return TrainSchoolName;
    }

    public void setTrainSchoolName(String trainSchoolName) {
        TrainSchoolName = trainSchoolName;
    }

    public int getIntegralNum() {
        return IntegralNum;
    }

    public void setIntegralNum(int integralNum) {
        IntegralNum = integralNum;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getTeacherCode() {
        return TeacherCode;
    }

    public List<CourseListEntity> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseListEntity> courseList) {
        CourseList = courseList;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherMobile() {
        return TeacherMobile;
    }

    public void setTeacherMobile(String teacherMobile) {
        TeacherMobile = teacherMobile;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int collectCount) {
        CollectCount = collectCount;
    }

    public int getGoodRate() {
        return GoodRate;
    }

    public void setGoodRate(int goodRate) {
        GoodRate = goodRate;
    }

    public int getTrainCount() {
        return TrainCount;
    }

    public void setTrainCount(int trainCount) {
        TrainCount = trainCount;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        Distance = distance;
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

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String voice) {
        Voice = voice;
    }

    public int getTeacherType() {
        return TeacherType;
    }

    public void setTeacherType(int teacherType) {
        TeacherType = teacherType;
    }

    /**
     * Educatioon is an int code whose values are not defined in this class.
     */
    public int getEducatioon() {
        return Educatioon;
    }

    public void setEducatioon(int educatioon) {
        Educatioon = educatioon;
    }

    public int getTechingLife() {
        return TechingLife;
    }

    public void setTechingLife(int techingLife) {
        TechingLife = techingLife;
    }


    public String getTotalOrderMoney() {
        return TotalOrderMoney;
    }

    /**
     * The amount is stored as text, so any arithmetic needs parsing first, and a non-numeric
     * string passes through unchanged.
     */
    public void setTotalOrderMoney(String totalOrderMoney) {
        TotalOrderMoney = totalOrderMoney;
    }

    public List<CertificationEntity> getCertificationList() {
        return CertificationList;
    }

    public void setCertificationList(List<CertificationEntity> certificationList) {
        CertificationList = certificationList;
    }

    /**
     * ClassEvaluationList is typed Object, so callers must check and cast its runtime type, and
     * null is a valid stored value.
     */
    public Object getClassEvaluationList() {
        return ClassEvaluationList;
    }

    public void setClassEvaluationList(Object classEvaluationList) {
        ClassEvaluationList = classEvaluationList;
    }

    /**
     * 课程集合类
     */
    public class CourseListEntity  implements Serializable{
        /**
         * Serializing a CourseListEntity also writes its enclosing TeacherInfoEntity through the
         * hidden outer reference. Java serialization resolves the resulting cycle from outer to
         * course and back through back-references.
         */
        private static final long serialVersionUID = 1L;
        private String GradeName;//年级
        private long Id;
        /**
         * Price is text, CourseValues, OrderBalanceSum and TeacherSubsidiesSum are ints, and
         * TotalAmount is a double, so these numeric-looking values use three different Java types.
         */
        private String Price;//课程费
        private int SubjectId;//科目Id
        private String TeachFullName;
        private long TeachMethodId;
        private int SubjectType;
        private long TeacherId;//老师ID
        /**
         * Columns is typed Object, and nothing here reads or sets it beyond its accessors.
         */
        private Object Columns;
        private int CourseValues;
        private int ClassNumber;
        /**
         * StudentCount, ClassNumber and EnterClassNumber are independent ints. No code here
         * derives one from another or checks that a count stays within a limit.
         */
        private int StudentCount;//课程已报名多少人

        private String TeachClassName;//班级类型、
        private String InsertClassPrice;
        private int InsertClassType;
        /**
         * EnterCloseDate and ClassStartDate each have a Str-prefixed twin. All four are Strings,
         * nothing parses them, and each pair is set separately.
         */
        private String EnterCloseDate;
        private String StrEnterCloseDate;
        private String StrClassStartDate;
        private String TeachPlan;
        private String CourseIdes;//名称
        private  String ClassStartDate;//开班时间
        /**
         * TotalAmount is a double, so decimal amounts are held approximately; for example, 0.1 +
         * 0.2 yields 0.30000000000000004.
         */
        private double TotalAmount;
        private String TeachAddress;
        private int EnterClassNumber;
        private int PaymentMode ;
        private int  Status;
        private  int  OrderBalanceSum;
        private  int  TeacherSubsidiesSum ;
        /**
         * The slots are inner instances of TeacherInfoEntity, not of CourseListEntity, so each
         * slot's enclosing object is a TeacherInfoEntity.
         */
        private List<CourseTimeItemListEntity> CourseTimeItemList;


        public int getStudentCount() {
            return StudentCount;
        }

        public void setStudentCount(int studentCount) {
            StudentCount = studentCount;
        }

        public String getInsertClassPrice() {
            return InsertClassPrice;
        }

        public void setInsertClassPrice(String insertClassPrice) {
            InsertClassPrice = insertClassPrice;
        }

        public int getInsertClassType() {
            return InsertClassType;
        }

        public void setInsertClassType(int insertClassType) {
            InsertClassType = insertClassType;
        }

        /**
         * Only a name string is kept; no link to a TeachClassEntity id is stored.
         */
        public String getTeachClassName() {
            return TeachClassName;
        }

        public void setTeachClassName(String teachClassName) {
            TeachClassName = teachClassName;
        }

        public String getStrEnterCloseDate() {
            return StrEnterCloseDate;
        }

        public List<CourseTimeItemListEntity> getCourseTimeItemList() {
            return CourseTimeItemList;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list are seen through this
         * course.
         */
        public void setCourseTimeItemList(List<CourseTimeItemListEntity> courseTimeItemList) {
            CourseTimeItemList = courseTimeItemList;
        }

        public void setStrEnterCloseDate(String strEnterCloseDate) {
            StrEnterCloseDate = strEnterCloseDate;
        }

        public String getStrClassStartDate() {
            return StrClassStartDate;
        }

        public void setStrClassStartDate(String strClassStartDate) {
            StrClassStartDate = strClassStartDate;
        }

        public String getCourseIdes() {
            return CourseIdes;
        }

        public void setCourseIdes(String courseIdes) {
            CourseIdes = courseIdes;
        }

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

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public int getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(int subjectId) {
            SubjectId = subjectId;
        }

        public String getTeachFullName() {
            return TeachFullName;
        }

        public void setTeachFullName(String teachFullName) {
            TeachFullName = teachFullName;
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

        public Object getColumns() {
            return Columns;
        }

        public void setColumns(Object columns) {
            Columns = columns;
        }

        public int getSubjectType() {
            return SubjectType;
        }

        public void setSubjectType(int subjectType) {
            SubjectType = subjectType;
        }

        public int getCourseValues() {
            return CourseValues;
        }

        public void setCourseValues(int courseValues) {
            CourseValues = courseValues;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            TotalAmount = totalAmount;
        }

        public int getClassNumber() {
            return ClassNumber;
        }

        public void setClassNumber(int classNumber) {
            ClassNumber = classNumber;
        }

        public String getEnterCloseDate() {
            return EnterCloseDate;
        }

        public void setEnterCloseDate(String enterCloseDate) {
            EnterCloseDate = enterCloseDate;
        }

        public String getTeachAddress() {
            return TeachAddress;
        }

        public void setTeachAddress(String teachAddress) {
            TeachAddress = teachAddress;
        }

        public String getTeachPlan() {
            return TeachPlan;
        }

        public void setTeachPlan(String teachPlan) {
            TeachPlan = teachPlan;
        }

        public int getEnterClassNumber() {
            return EnterClassNumber;
        }

        public void setEnterClassNumber(int enterClassNumber) {
            EnterClassNumber = enterClassNumber;
        }

        public int getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(int paymentMode) {
            PaymentMode = paymentMode;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getOrderBalanceSum() {
            return OrderBalanceSum;
        }

        public void setOrderBalanceSum(int orderBalanceSum) {
            OrderBalanceSum = orderBalanceSum;
        }

        public int getTeacherSubsidiesSum() {
            return TeacherSubsidiesSum;
        }

        public void setTeacherSubsidiesSum(int teacherSubsidiesSum) {
            TeacherSubsidiesSum = teacherSubsidiesSum;
        }

        public String getClassStartDate() {
            return ClassStartDate;
        }

        public void setClassStartDate(String classStartDate) {
            ClassStartDate = classStartDate;
        }
    }
/**
 * Despite its indentation, this class is declared inside TeacherInfoEntity at the same level as
 * CourseListEntity. It exposes public fields with no accessors, so any code can write them
 * directly.
 */
public  class  CourseTimeItemListEntity implements Serializable{

    private static final long serialVersionUID = 1L;
    public String Name;//时间段
    public Object Columns;
    /**
     * UnitPrice is also text, and this class holds no numeric form of it.
     */
    public String UnitPrice;
    /**
     * Number is a String, so a lexical comparison puts "10" before "2".
     */
    public String Number;//第几节

}

}
