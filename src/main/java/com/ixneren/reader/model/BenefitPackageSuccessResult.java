package com.ixneren.reader.model;

public class BenefitPackageSuccessResult extends BaseBean {
}
