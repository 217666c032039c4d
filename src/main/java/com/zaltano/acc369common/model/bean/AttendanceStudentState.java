/*
 * Public-field pairing of one student's identity fields with a state string.
 */
package com.zaltano.acc369common.model.bean;

public class AttendanceStudentState {
    public String state;
    public long userId;
    public String userSno;
    public String nickname;
    public String sex;
}
