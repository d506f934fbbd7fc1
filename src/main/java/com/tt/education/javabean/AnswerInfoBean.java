/*
 * Empty serializable class with no fields or methods.
 */
package com.tt.education.javabean;

import java.io.Serializable;

public class AnswerInfoBean implements Serializable {
}
