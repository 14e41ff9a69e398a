/*
 * Walks the booking form through four paths: booking Carlos with an offer and a photo,
 * rescheduling 1003 from its details, booking Dana for now from chat, and making a new offer on
 * 1003 after Evan declines the price. Each test drives the screens, then reads the saved booking
 * back with booking(). That helper joins the fields with spaces, so one assertion checks several
 * columns at once.
 */
package com.landerel.user;

import org.junit.Test;

import static org.junit.Assert.*;

public class BookingTest extends Customer {

    /** Tomorrow 10:00, 2 hours, a photo, a $50 offer; then the details show the photo. */
    @Test
    public void aCustomerBooksCarlosWithAnOfferAndAPhoto() throws Exception {
        customer();
        results("home_yard_work_ll", "Carlos Rivera");
        tapRow("row_category_user_name_tv", "Carlos Rivera");
        see("provider_name_tv", "Carlos Rivera");
        tap("service_provider_details_book_tv");
        see("book_service_hour_rate_tv", "$35 / hour");
        fill("book_service_city_et", "New York", "book_service_state_et", "NY", "book_service_zip_et", "10005");
        // The plus raises the estimate to two hours, so at $35 an hour the total reads $70.
        tap("book_service_next_date_rl", "10:00 AM", "book_service_plus_rl");
        assertEquals("Estimated total: $70", text("book_service_total_tv"));
        fill("book_service_complaint_et", "Mow the front lawn.");
        tap("book_service_add_photo_tv");
        // The gallery pick attaches one photo, which the check below counts as media 1.
        pickPicture();
        tap("book_service_make_offer_tv");
        fill("make_offer_amount_et", "$50");
        tap("save_offer_tv");
        // Once an offer is saved, the total line shows the offer in place of the estimate.
        see("book_service_total_tv", "Your offer: $50");
        tap("book_service_submit_tv");
        see("book_success_number_tv", "Booking number : 1004");
        // Expects provider 3, status 1, an offer of 50, 2 hours, tomorrow at 10:00, one media item
        // (an array counted by its length) and the description.
        assertEquals("3 1 50 2 10:00 " + day(1, "yyyy-MM-dd") + " 1 Mow the front lawn.", booking("1004", "service_provider_id", "status",
                "negotiable_price", "estimate_hours", "start_time", "booking_date", "media", "description"));
        tap("add_to_calendar_tv", "book_success_home_tv");
        drawer("history");
        row("1004");
        see("booking_details_status_tv", "Booked");
        // The details list exactly one image, the photo picked above.
        assertEquals(1, rows("image_rv"));
    }

    @Test
    public void aBookedJobIsRescheduledFromItsDetailsBackToTheHistory() throws Exception {
        customer();
        drawer("history");
        row("1003");
        see("booking_details_status_tv", "Booked");
        tap("booking_details_re_schedule_tv");
        see("book_service_complaint_et", "Fix a squeaky door and mount a TV.");
        see("book_service_hour_rate_tv", "$45 / hour");
        // The form reopens with the booking's own two hours already set.
        assertEquals("2", text("book_service_hour_tv"));
        tap("11:00 AM", "book_service_submit_tv");
        see("Current History");
        assertEquals("11:00 " + day(2, "yyyy-MM-dd"), booking("1003", "start_time", "booking_date"));
    }

    /** Dana takes no offers; "need it now" drops the day and time. */
    @Test
    public void fromChatDanaIsBookedForNowWithoutAnOffer() throws Exception {
        customer();
        tap("home_cleaning_ll");
        see("Dana Lee");
        tapRow("row_category_user_name_tv", "Dana Lee");
        see("provider_name_tv", "Dana Lee");
        tap("service_provider_details_chat_rl");
        see("chat_button_book_now");
        tap("chat_button_book_now");
        see("book_service_hour_rate_tv", "$28 / hour");
        assertNull(device.find("book_service_make_offer_tv"));
        tap("book_service_immediately_iv");
        // Choosing "now" removes the list of times from the form.
        assertNull(device.find("book_service_time_rv"));
        fill("book_service_city_et", "New York", "book_service_state_et", "NY", "book_service_zip_et", "10005");
        tap("book_service_submit_tv");
        // City, state and zip are filled but the description is not, so submit is refused with
        // this message before anything is saved.
        assertEquals("Please enter a description", dialogText());
        tap("OK");
        fill("book_service_complaint_et", "Clean the kitchen.");
        tap("book_service_submit_tv");
        top(BookingSuccessActivity.class);
        // negotiable_price is empty, so the joined string ends in a space after today's date.
        assertEquals("4 1 " + day(0, "yyyy-MM-dd") + " ", booking("1004", "service_provider_id", "immediate_status", "booking_date", "negotiable_price"));
    }

    /** Notification type 10: Evan turned the price down. */
    @Test
    public void aDeclinedOfferIsAnsweredFromTheNotification() throws Exception {
        // Evan declines 1003's price through the API with message type 1, which puts a Review
        // entry in Alice's notifications.
        api("serviceprovider_negotiable_price", evan, "booking_id", "1003", "message_type", "1");
        customer();
        drawer("notify");
        see("Review");
        tap("Review");
        see("book_service_complaint_et", "Fix a squeaky door and mount a TV.");
        see("book_service_hour_rate_tv", "$45 / hour");
        tap("book_service_make_offer_tv");
        fill("make_offer_amount_et", "$120");
        tap("save_offer_tv", "11:00 AM", "book_service_submit_tv");
        see("book_success_number_tv", "Booking number : 1003");
        // The new offer of 120 is saved on 1003 itself, with status 1.
        assertEquals("1 120", booking("1003", "status", "negotiable_price"));
    }
}
