package com.calleren.ujiabb.personal_center.personal_data;

/**
 * Declares no methods, so implementing it adds no contract.
 */
public interface IPersonalCallback {
}
