/*
 * Holds the name of a check and a two-slot result array, which setCheckResult overwrites as a
 * pair.
 */
package com.calleren.ujiabb.entity;

public class CheckResultEntity {
    String checkName = "";
    String[] checkResult = new String[2];//0：项目检查理想化结论，1：检查人员针对检查结果给出的建议

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    /**
     * Returns the array this object holds, so writes through it change this object.
     */
    public String[] getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String result, String advice) {
        this.checkResult[0] = result;
        this.checkResult[1] = advice;
    }
}
