/*
 * Holds only a result; there is no data part to read.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the post-comment request; only its result is read.
 */
public class PostReviewEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }
}
