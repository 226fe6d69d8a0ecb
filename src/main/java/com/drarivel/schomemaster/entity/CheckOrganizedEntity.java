package com.drarivel.schomemaster.entity;

/**
 *机构审核Entity
 */
public class CheckOrganizedEntity {
	/**
	 * This class does not implement Serializable, so this constant has no effect.
	 */
	private static final long serialVersionUID = 1L;
	//状态标识
     public int Status;
     //状态备注
     public String StatusRemark;
     //认证标识
     public int ValidType;
     //教师标识
     public int TeacherId;
     /**
      * Id and ViewCount carry no comment; their meaning comes only from the data that fills them.
      */
     public int Id;
     //机构管理名称
     public String TrainSchoolName;
     //机构管理号码
     public String TrainSchoolCode;
     //机构管理Id
     public int TrainMemberId;
     //机构认证标识
     public int IsValidCard;
     //认证有效期
     public String ValidDate;
     //机构创建日期
     public String CreateDatetime;
     //机构点击率
     public int TrainViewCount;
     public int ViewCount;
     // 好评率
     public int GoodRate;
     //机构老师状态
     public int TeacherStatus;
     //机构老师性别
     public int TeacherSex;
     //机构老师教龄
     public int TechingLife;
     
     /**
      * TrainGoodRate sits alongside GoodRate as a separate int field; the two are not linked here.
      */
     public int TrainGoodRate;
}
