/*
 * Describes one certificate record tied to a teacher: its type, photo, validity flag and name,
 * with plain getters and setters and no checks on any value.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

public class CertificationEntity implements Serializable {
	/**
	 *认证Entity
	 */
	private static final long serialVersionUID = 1L;
	/**
	 *  Id标识
	 */
      private long Id;

      /**
       * 证件类型
       */
      private int CertificateType;

      /**
       * 证件照
       */
      private String CertificatePhoto;

      /**
       * 是否证件有效
       */
      private int IsValidCard;

      /**
       * 教师Id
       */
      private long TeacherId;

      /**
       * 证件名称
       */
      private String CertificateName;

      /**
       * Declared as Object, so it accepts a value of any type and callers must cast what
       * getColumns returns.
       */
      private Object Columns;

      public long getId() {
              return Id;
      }

      public void setId(long id) {
              this.Id = id;
      }

      public int getCertificateType() {
              return CertificateType;
      }

      public void setCertificateType(int certificateType) {
              this.CertificateType = certificateType;
      }

      public String getCertificatePhoto() {
              return CertificatePhoto;
      }

      public void setCertificatePhoto(String certificatePhoto) {
              this.CertificatePhoto = certificatePhoto;
      }

      /**
       * IsValidCard is an int flag rather than a boolean, and the class does not restrict it to
       * particular values.
       */
      public int getIsValidCard() {
              return IsValidCard;
      }

      public void setIsValidCard(int isValidCard) {
              this.IsValidCard = isValidCard;
      }

      /**
       * TeacherId is a long here, so it holds ids beyond the int range that CheckOrganizedEntity
       * uses for its TeacherId.
       */
      public long getTeacherId() {
              return TeacherId;
      }

      public void setTeacherId(long teacherId) {
              this.TeacherId = teacherId;
      }

      public String getCertificateName() {
              return CertificateName;
      }

      public void setCertificateName(String certificateName) {
              this.CertificateName = certificateName;
      }

      public Object getColumns() {
              return Columns;
      }

      public void setColumns(Object columns) {
              this.Columns = columns;
      }

}
