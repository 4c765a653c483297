/*
 * Declares a class with no fields, methods or constructors beyond Java's default one.
 */
package com.syneren.physicalinventory.model.approve;

public class SendUseOrderDetailModel {

}
