package com.tt.education;

// Empty class to trigger data binding compilation.
public class DataBindingTriggerClass {
}
