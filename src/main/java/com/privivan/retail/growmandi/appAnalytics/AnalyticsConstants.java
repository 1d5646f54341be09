/*
 * String names for analytics page views and click events, grouped by screen for farmer-side flows
 * and then by action for buyer-side flows. Every member is a public static final String, and the
 * class holds no logic. AppAnalytics.sendPageView and sendEvent pass their string straight to
 * CleverTap's pushEvent, so the text values are what get recorded, not the Java names. Editing a
 * value therefore splits an event's history under two names.
 */
package com.privivan.retail.growmandi.appAnalytics;

public class AnalyticsConstants {

    // Farmer Constants

    //Login Page
    public static final String LOGIN_PAGE = "Login Page";
    /**
     * Login and registration taps are kept as separate events from LOGIN_PAGE, which names the
     * screen view itself.
     */
    public static final String LOGIN_CLICK = "Login Button Click";
    /**
     * This shares no text with Registration ("Registration") further down, so the two count as
     * distinct events.
     */
    public static final String REGISTRATION_CLICK = "Registration Button Click";

    //Registration Page
    public static final String REGISTRATION_PAGE = "Registration Page";

    //OTP Page
    public static final String OTP_PAGE = "OTP Page";
    /**
     * This differs in text and case from OTP_Submit ("OTP Submit") below, and event names are
     * matched exactly, so each one is tallied on its own.
     */
    public static final String OTP_SUBMIT_CLICK = "Otp Submit Button Click";

    //Category Selection Page
    public static final String CATEGORY_SELECTION_PAGE = "Category selection Page";
    /**
     * Selecting a category and pressing submit are two events, so picks can be compared against
     * confirmations; Category_Selection below is yet another separate name.
     */
    public static final String CATEGORY_SELECTION_CLICK = "Category Selection Click";
    public static final String CATEGORY_SUBMIT_CLICK = "Category Submit Button Click";

    //Update Information
    public static final String UPDATE_INFO_BTN_CLICK = "Update Information Button Click";

    //My Profile
    public static final String MY_PROFILE = "My profile";
    /**
     * Both values carry the "My Profile" prefix, which keeps them apart from
     * Personal_Details_Click and Grow_Mandi_Bank_Details_Click declared later.
     */
    public static final String PERSONAL_DETAILS = "My Profile Personal Details Click";
    public static final String BANK_ACCOUNT_DETAILS = "My Profile Bank Account Details Click";

    //Mandi Rates
    public static final String MANDI_RATES_CLICK_BUYER = "Mandi Rates Click Buyer";
    /**
     * Mandi rate taps are split by role through the Buyer or Farmer suffix, and setUserProperties
     * also sends the role as the UserRole profile field, so either one can be used to segment.
     */
    public static final String MANDI_RATES_CLICK_FARMER = "Mandi Rates Click Farmer";
    public static final String QUALITY_CERTIFICATE_CLICK = "Quality Certificate Click";


    //Bank Details
    public static final String BANK_DETAILS = "Bank Details";
    /**
     * The value uses the "Bank Account Details" wording of the profile entry above, not the
     * shorter BANK_DETAILS screen name.
     */
    public static final String BANK_DETAILS_SUBMIT_BTN_CLICK = "Bank Account Details Submit Button Click";

    //Home Page
    public static final String HOME_PAGE_FARMERS = "Home page_farmers";

    //Requirements page
    public static final String REQUIREMENTS_PAGE_CROP_CATEGORY = "Requirements page crop category Click";
    /**
     * Category pick, crop pick and submit each get their own event, so their counts can be
     * compared step by step.
     */
    public static final String REQUIREMENTS_PAGE_CROP_SELECTION = "Requirements page crop selection Click";
    public static final String REQUIREMENTS_PAGE_SUBMIT_BTN_CLICK = "Requirements page Submit Button Click";

    //Buy Page
    public static final String BUY_PAGE = "Buy Page";
    /**
     * The buy list and the buy request form are logged under two different page names.
     */
    public static final String BUY_REQUEST_PAGE = "Buy Request Page";
    public static final String BUY_PAGE_FILTER_CLICK = "Buy Page Filter Click";
    /**
     * This is recorded as "Buy Page Sort by Addition Click", so search the analytics data for that
     * text, not the constant name.
     */
    public static final String BUY_PAGE_SORT_BTN_CLICK = "Buy Page Sort by Addition Click";
    public static final String BUY_PAGE_PRODUCT_CLICK = "Buy Page Product Click";
    /**
     * BUY_PAGE_BUY_REQUEST_CLICK and BUY_PAGE_ENQUIRY_CLICK are separate from the buyer-side
     * crop_buy_request and SEND_ENQUIRY names further down, whose text differs.
     */
    public static final String BUY_PAGE_BUY_REQUEST_CLICK = "Buy Page Buy Request Click";
    public static final String BUY_PAGE_ENQUIRY_CLICK = "Buy Page Enquiry Click";

    //Filter Page
    public static final String FILTER_PAGE = "Filter Page";
    /**
     * Each filter control (crop, product, apply, category, clear, close) has its own event, so a
     * filter that is closed or cleared without apply shows up in the counts.
     */
    public static final String FILTER_PAGE_CROP_SELECT_CLICK = "Filter Page Crop Select Click";
    public static final String FILTER_PAGE_PRODUCT_CLICK = "Filter Page Product Click";
    public static final String FILTER_PAGE_APPLY_CLICK = "Filter Page Apply Click";
    public static final String FILTER_PAGE_CATEGORY_SELECT_CLICK = "Filter Page Category Select Click";
    public static final String FILTER_PAGE_CLEAR_CLICK = "Filter Page Clear Click";
    public static final String FILTER_PAGE_CLOSE_CLICK = "Filter Page Close Click";

    // Cart Page
    public static final String CART_PAGE = "Cart page";
    /**
     * Each cart button has its own event name, kept apart from the CART_PAGE view and from
     * Cart_tile_Click, which records the "Cart Icon Click" menu tap.
     */
    public static final String CART_PAGE_ADDRESS_SUBMIT_BTN_CLICK = "Cart Page Address Submit Button Click";
    public static final String CART_PAGE_PROCEED_TO_PAY_BTN_CLICK = "Cart Page Proceed to pay Button Click";
    public static final String CART_PAGE_DELETE_BTN_CLICK = "Cart Page Delete Button Click";
    public static final String CART_PAGE_CHECKOUT_BTN_CLICK = "Cart Page Checkout Button Click";

    //Payment Page
    public static final String PAYMENT_PAGE = "Payment page";
    /**
     * A single name covers every payment method; sendEventWithProperty is the AppAnalytics method
     * that can attach a property map alongside a name like this.
     */
    public static final String PAYMENT_PAGE_SELECT_CLICK = "Payment Page Select Method Click";

    //Search Page
    public static final String SEARCH_PAGE = "Search Page";
    /**
     * The value is "Click on Go" with no page prefix, so it is the only search-page name here that
     * does not start with "Search".
     */
    public static final String SEARCH_PAGE_GO_CLICK = "Click on Go";
    public static final String SEARCH_PAGE_PRODUCT_CLICK = "Search Page Product click";
    /**
     * Crop_search ("Crop Search") below is a separate name from this search box tap.
     */
    public static final String SEARCH_CLICK = "Search Box Click";

    //Product Details Page with crop name
    public static final String PRODUCT_DETAILS_PAGE_WITH_CROP_NAME = "Product details page with crop name";

    //Sell Page
    public static final String SELL_PAGE = "Sell Page";
    /**
     * Edit and delete on the sell page each have their own event beside the SELL_PAGE view.
     */
    public static final String SELL_PAGE_EDIT_PRODUCT = "Sell page edit products";
    public static final String SELL_PAGE_DELETE_PRODUCT = "Sell page Delete products";

    //Deal History Page
    public static final String DEAL_HISTORY_PAGE = "Deal History Page";
    /**
     * The ampersand is part of the stored event name, as it is in Terms_Policy_Click.
     */
    public static final String DEAL_TNC_CLICK = "Deals T&C Click";

    // Add Product Page
    public static final String ADD_PRODUCT_PAGE = "Add Product Page";
    /**
     * Each field of the add product form has its own event, so the counts show how far users get
     * before ADD_PRODUCT_SUBMIT_DETAILS.
     */
    public static final String ADD_PRODUCT_CROP_SELECT = "Add product crop selection";
    public static final String ADD_PRODUCT_CATEGORY_SELECT = "Add product category selection";
    public static final String ADD_PRODUCT_VARIETY_SELECT = "Add product variety selection";
    public static final String ADD_PRODUCT_AVAILABILITY_DATE = "Add product availability date";
    public static final String ADD_PRODUCT_PHOTO_ADDITION = "Add product photo addition";
    public static final String ADD_PRODUCT_ADDRESS_ADDITION = "Add product address addition";
    /**
     * Changing an address is logged apart from adding one, which is ADD_PRODUCT_ADDRESS_ADDITION.
     */
    public static final String ADD_PRODUCT_CHANGE_ADDRESS = "Add product change address";
    public static final String ADD_PRODUCT_SUBMIT_DETAILS = "Add product submit details";
    public static final String ADD_PRODUCT_SECONDARY_PHOTO_ADDITION = "Add product photo addition";

    // Requirement Post Page
    public static final String REQUIREMENT_POST_PAGE = "Requirement Post Page";


    //Menu Items
    public static final String About_us_Click = "About Us Click";
    /**
     * Menu constants use mixed-case Java names, but only the string values reach analytics, so the
     * naming style has no effect on what is recorded.
     */
    public static final String My_Activity_Click = "MyActivity Click";
    public static final String MyAccount_click = "MyAccount Icon Click";
    public static final String logout_click = "Logout Click";
    public static final String Contact_Us_Click = "Contact Us Click";
    public static final String Settings_Click = "Setting Click";
    public static final String Terms_Policy_Click = "Terms & Policy Click";
    public static final String ADD_YOUR_PRODUCT_BTN_CLICK = "Add your product button Click";
    public static final String Call_Request_Click = "Call Request Click";
    /**
     * Buy_Title_Click and Sell_Title_Click are recorded as "Buy Icon Click" and "Sell Icon Click",
     * the same Icon wording that Cart_tile_Click uses.
     */
    public static final String Buy_Title_Click = "Buy Icon Click";
    public static final String Sell_Title_Click = "Sell Icon Click";
    public static final String Cart_tile_Click = "Cart Icon Click";
    public static final String Mandi_rate_click = "Mandi Rate Icon Click";
    /**
     * Home icon taps are separate from the role-specific page views HOME_PAGE_FARMERS and
     * HOME_PAGE_BUYERS.
     */
    public static final String Home_Icon_click = "Home Icon Click";


    // BUYER Constants

    // Buyer Page
    public static final String BUY_PRODUCTS_CLICK_BUYER = "Buy Products Click Buyer";

    // Sell Page
    public static final String SELL_PRODUCTS_CLICK_BUYER = "Sell Products Click Buyer";

    // Enquiry
    public static final String ENQUIRY_CLICK_BUYER = "Enquiry Click Buyer";

    // Notifications
    public static final String NOTIFICATION_CLICK_BUYER = "Notification Click Buyer";

    // My Activity
    public static final String My_ACTIVITY_CLICK_BUYER = "My Activity Click Buyer";

    // Whatsapp Click
    public static final String WHATSAPP_CLICK_BUYER = "WhatsApp Click Buyer";

    // Call Click
    public static final String CALL_CLICK_BUYER = "Call Click Buyer";

    //Registration
    public static final String Registration = "Registration";

    // Language Selection
    public static final String Language_Selection = "Language Selection";

    // OTP Submit
    public static final String OTP_Submit = "OTP Submit";

    // Login Success
    public static final String Login_success = "Login Page Detail ";

    // Category Selection
    public static final String Category_Selection = "Category Selection";

    // Number Of Farmers
    public static final String NumberOfFarmer = "Number Of Farmers";

    // Notification Page View
    public static final String Notification_page_view = "Notification Page View";

    // Products Added by other users/Sellers_Scroll
    public static final String product_added_seller = "Products Added by other users/Sellers_Scroll";

    // I want to Sell
    public static final String I_want_to_Sell = "I want to Sell";

    // Home Page
    public static final String HOME_PAGE_BUYERS = "Home page_buyers";

    // I Want To Buy Click
    public static final String I_want_to_Buy_Click = "I Want To Buy Click";

    // Crop Buy Request
    public static final String crop_buy_request = "Crop Buy Request";

    // Crop Enquiry Addition Click (Send Crop Enquiry)
    public static final String Crop_Enquiry_Addition_Click = "Send Crop Enquiry";

    // Submit Enquiry Click
    public static final String SEND_ENQUIRY = "Submit Enquiry Click";

    // Crop Buy Request Back Button Click
    public static final String Crop_buy_request_back = "Crop Buy Request Back Button Click";

    // Add Product Enquiry Click
    public static final String Add_Product_Enquiry = "Add Product Enquiry Click";

    // Add Product Enquiry Page
    public static final String Add_Product_Enquiry_page = "Add Product Enquiry Page";

    // Buy Product Detail Page View
    public static final String product_details_page = "Buy Product Detail Page View";

    // Buy District Filter Click
    public static final String Buy_district_filter_click = "Buy District Filter Click";

    // Buy Sort Filter Click
    public static final String Buy_sort_filter = "Buy Sort Filter Click";

    // Buy State Filter Click
    public static final String Buy_state_filter_click = "Buy State Filter Click";

    // Buy Product Select All Crop Click
    public static final String Buy_product_select_all_crop_click = "Buy Product Select All Crop Click";

    // Buy Product List Click
    public static final String Buy_product_list_click = "Buy Product List Click";

    // Buy Product List Scroll
    public static final String Buy_product_list_scroll = "Buy Product List Scroll";

    // Crop Category Click
    public static final String Crop_Category_Click = "Crop Category Click";

    // My Products Click
    public static final String MY_PRODUCTS_CLICK = "My Products Click";

    // My Deals Click
    public static final String MY_DEALS_CLICK = "My Deals Click";

    // Notification Click Farmer
    public static final String NOTIFICATION_CLICK_FARMER = "Notification Click Farmer";

    // WhatsApp Click Farmer
    public static final String WHATSAPP_CLICK_FARMER = "WhatsApp Click Farmer";

    //Sell Product Click Farmer
    public static final String SELL_PRODUCTS_CLICK_FARMER = "Sell Products Click Farmer";

    // Crop Search
    public static final String Crop_search = "Crop Search";

    // Personal Details Click
    public static final String Personal_Details_Click = "Personal Details Click";

    // Grow Mandi Bank Details Click
    public static final String Grow_Mandi_Bank_Details_Click = "Grow Mandi Bank Details Click";

    //Call Click Farmer
    public static final String CALL_CLICK_FARMER = "Call Click Farmer";

    //My Account Click Farmer
    public static final String MY_ACCOUNT_CLICK_FARMER = "My Account Click Farmer";

    // My Activity Click Farmer
    public static final String My_ACTIVITY_CLICK_FARMER = "My Activity Click Farmer";
}
