/*
 * Holds one class order: teacher, subject, pricing, enrolment counts, schedule text and status,
 * plus a list of OrderProductsClassEntity entries. Every member is a plain field reached through a
 * getter and setter, with no validation or computation, so values such as TotalAmount or
 * StudentCount are only what a caller stored. The entry list and its string counterpart
 * OrderProductsClassSumXML are set independently, and nothing keeps them in step.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 *课时班Entity
 */
public class ClassOrderEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Id is a long, and so are TeacherId and SubjectId, while TeachMethodId and the count fields
	 * are ints.
	 */
	private long Id;
   private String PayDatetime;

   public String getPayDatetime() {
           return PayDatetime;
   }

   public void setPayDatetime(String payDatetime) {
           this.PayDatetime = payDatetime;
   }

   public long getId() {
           return Id;
   }

   /**
    * Reads StudentCount, which is declared further down; Java lets members appear in any order
    * within a class.
    */
   public int getStudentCount() {
           return StudentCount;
   }

   public void setStudentCount(int studentCount) {
           this.StudentCount = studentCount;
   }

   public void setId(long id) {
           this.Id = id;
   }

   private long TeacherId;

   public long getTeacherId() {
           return TeacherId;
   }

   public void setTeacherId(long teacherId) {
           this.TeacherId = teacherId;
   }

   private long SubjectId;

   public long getSubjectId() {
           return SubjectId;
   }

   public void setSubjectId(long subjectId) {
           this.SubjectId = subjectId;
   }

   private int TeachMethodId;

   public int getTeachMethodId() {
           return TeachMethodId;
   }

   public void setTeachMethodId(int teachMethodId) {
           this.TeachMethodId = teachMethodId;
   }

   /**
    * Price and the other money fields are float, which keeps about seven significant digits and
    * cannot hold most decimal fractions exactly, e.g. 0.1f is stored as roughly 0.100000001, so
    * sums of many floats can drift by small amounts.
    */
   private float Price;

   public float getPrice() {
           return Price;
   }

   public void setPrice(float price) {
           this.Price = price;
   }

   /**
    * CourseIdes is kept as one String; the class does not split or parse it into separate ids.
    */
   private String CourseIdes;

   public String getCourseIdes() {
           return CourseIdes;
   }

   public void setCourseIdes(String courseIdes) {
           this.CourseIdes = courseIdes;
   }

   private String TeachClassName;

   public String getTeachClassName() {
           return TeachClassName;
   }

   public void setTeachClassName(String teachClassName) {
           this.TeachClassName = teachClassName;
   }

   private String TeachFullName;

   public String getTeachFullName() {
           return TeachFullName;
   }

   public void setTeachFullName(String teachFullName) {
           this.TeachFullName = teachFullName;
   }

   private String SubjectName;

   public String getSubjectName() {
           return SubjectName;
   }

   public void setSubjectName(String subjectName) {
           this.SubjectName = subjectName;
   }

   private int SubjectType;

   public int getSubjectType() {
           return SubjectType;
   }

   public void setSubjectType(int subjectType) {
           this.SubjectType = subjectType;
   }

   private int CourseValues;

   public int getCourseValues() {
           return CourseValues;
   }

   public void setCourseValues(int courseValues) {
           this.CourseValues = courseValues;
   }

   /**
    * TotalAmount is stored as given, not computed from Price, CourseValues or ClassNumber, so a
    * caller changing one of those must update it itself.
    */
   private float TotalAmount;

   public float getTotalAmount() {
           return TotalAmount;
   }

   public void setTotalAmount(float totalAmount) {
           this.TotalAmount = totalAmount;
   }

   private int ClassNumber;

   public int getClassNumber() {
           return ClassNumber;
   }

   public void setClassNumber(int classNumber) {
           this.ClassNumber = classNumber;
   }

   private String EnterCloseDate;

   public String getEnterCloseDate() {
           return EnterCloseDate;
   }

   public void setEnterCloseDate(String enterCloseDate) {
           this.EnterCloseDate = enterCloseDate;
   }

   private String TeachAddress;

   public String getTeachAddress() {
           return TeachAddress;
   }

   public void setTeachAddress(String teachAddress) {
           this.TeachAddress = teachAddress;
   }

   private String TeachPlan;

   public String getTeachPlan() {
           return TeachPlan;
   }

   public void setTeachPlan(String teachPlan) {
           this.TeachPlan = teachPlan;
   }

   /**
    * EnterClassNumber and ClassNumber are independent ints; nothing here compares the entered
    * count with ClassNumber.
    */
   private int EnterClassNumber;

   public int getEnterClassNumber() {
           return EnterClassNumber;
   }

   public void setEnterClassNumber(int enterClassNumber) {
           this.EnterClassNumber = enterClassNumber;
   }

   private int PaymentMode;

   public int getPaymentMode() {
           return PaymentMode;
   }

   public void setPaymentMode(int paymentMode) {
           this.PaymentMode = paymentMode;
   }

   private int Status;

   public int getStatus() {
           return Status;
   }

   public void setStatus(int status) {
           this.Status = status;
   }

   /**
    * OrderBalanceSum and TeacherSubsidiesSum are floats set by callers, with the same precision
    * limits as Price.
    */
   private float OrderBalanceSum;

   public float getOrderBalanceSum() {
           return OrderBalanceSum;
   }

   public void setOrderBalanceSum(float orderBalanceSum) {
           this.OrderBalanceSum = orderBalanceSum;
   }

   private float TeacherSubsidiesSum;

   public float getTeacherSubsidiesSum() {
           return TeacherSubsidiesSum;
   }

   public void setTeacherSubsidiesSum(float teacherSubsidiesSum) {
           this.TeacherSubsidiesSum = teacherSubsidiesSum;
   }

   /**
    * ClassStartDate and StrClassStartDate are both Strings set separately, and neither is
    * formatted from the other here.
    */
   private String ClassStartDate;

   public String getClassStartDate() {
           return ClassStartDate;
   }

   public void setClassStartDate(String classStartDate) {
           this.ClassStartDate = classStartDate;
   }

   private String StrClassStartDate;

   public String getStrClassStartDate() {
           return StrClassStartDate;
   }

   public void setStrClassStartDate(String strClassStartDate) {
           this.StrClassStartDate = strClassStartDate;
   }

   /**
    * OrderProductsClassSumXML holds text only: setting it does not fill OrderProductsClassSumList,
    * and setting the list does not update it.
    */
   private String OrderProductsClassSumXML;

   public String getOrderProductsClassSumXML() {
           return OrderProductsClassSumXML;
   }

   public void setOrderProductsClassSumXML(String orderProductsClassSumXML) {
           this.OrderProductsClassSumXML = orderProductsClassSumXML;
   }

   private int StudentCount;
   /**
    * The list is null until set; getOrderProductsClassSumList returns that same reference, so
    * changes made through it change this order's list.
    */
   private List<OrderProductsClassEntity> OrderProductsClassSumList;

   public List<OrderProductsClassEntity> getOrderProductsClassSumList() {
           return OrderProductsClassSumList;
   }

   public void setOrderProductsClassSumList(List<OrderProductsClassEntity> orderProductsClassSumList) {
           this.OrderProductsClassSumList = orderProductsClassSumList;
   }
    /**
     *    订单课时班Entity
     */
   public class OrderProductsClassEntity implements Serializable {
       /**
        * OrderProductsClassEntity is a non-static inner class, so each instance keeps a reference
        * to an enclosing ClassOrderEntity and must be created through one, as in order.new
        * OrderProductsClassEntity(); Java serialization of an entry writes that enclosing order
        * too.
        */
       private long TeacherSubjectId;
       /**
        * CurEnterClassNumber is a per-entry count stored as given; it is not summed into the
        * order's EnterClassNumber.
        */
       private int CurEnterClassNumber;
       /**
        * Status0, Status1 and Status2 are three separate ints, and no relation between them is
        * enforced here.
        */
       private int Status0;
       private int Status1;
       private int Status2;
       private int CourseSerialNum;
       /**
        * StrTeachDate is plain text, and no date parsing happens in this class.
        */
       private String StrTeachDate;
       /**
        * TeacherSubjectDetailId is an int while TeacherSubjectId is a long, so values above
        * Integer.MAX_VALUE fit only in the latter.
        */
       private int TeacherSubjectDetailId;

       public int getTeacherSubjectDetailId() {
               return TeacherSubjectDetailId;
       }

       public void setTeacherSubjectDetailId(int teacherSubjectDetailId) {
               this.TeacherSubjectDetailId = teacherSubjectDetailId;
       }

       public long getTeacherSubjectId() {
               return TeacherSubjectId;
       }

       public String getStrTeachDate() {
               return StrTeachDate;
       }

       public void setStrTeachDate(String strTeachDate) {
               this.StrTeachDate = strTeachDate;
       }

       public void setTeacherSubjectId(long teacherSubjectId) {
               this.TeacherSubjectId = teacherSubjectId;
       }

       public int getCourseSerialNum() {
               return CourseSerialNum;
       }

       public void setCourseSerialNum(int courseSerialNum) {
               this.CourseSerialNum = courseSerialNum;
       }

       public int getCurEnterClassNumber() {
               return CurEnterClassNumber;
       }

       public void setCurEnterClassNumber(int curEnterClassNumber) {
               this.CurEnterClassNumber = curEnterClassNumber;
       }

       public int getStatus0() {
               return Status0;
       }

       public void setStatus0(int status0) {
               this.Status0 = status0;
       }

       public int getStatus1() {
               return Status1;
       }

       public void setStatus1(int status1) {
               this.Status1 = status1;
       }

       public int getStatus2() {
               return Status2;
       }

       public void setStatus2(int status2) {
               this.Status2 = status2;
       }
}

    }
