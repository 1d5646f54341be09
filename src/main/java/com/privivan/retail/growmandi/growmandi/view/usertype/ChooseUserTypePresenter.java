/*
 * Declares an empty class with no fields or methods.
 */
package com.privivan.retail.growmandi.growmandi.view.usertype;

public class ChooseUserTypePresenter {

}
