/*
 * Drives the customer's booking-details screen from start to finish. Each test first changes a
 * booking through the backend, by booking, cancelling or having Evan finish a job, then logs Alice
 * in, walks the screens, and checks both what they show and what the backend stored. The details
 * helper opens the history, switches tab if one is given, and waits until the header shows booking
 * 1004.
 */
package com.landerel.user;

import com.landerel.common.ChatActivity;

import org.junit.Test;

import static org.junit.Assert.*;

public class BookingDetailsTest extends Customer {

    /**
     * Opens booking 1004 from the history. A null tab keeps the tab the history opens on;
     * otherwise the named tab is tapped first, because the row is only found on the tab that lists
     * it.
     */
    private void details(String tab) {
        drawer("history");
        if (tab != null) tap(tab);
        row("1004");
        see("booking_details_no_tv", "1004");
    }

    @Test
    public void aBookingShowsItsJobAndOpensTheChat() throws Exception {
        book("7", "Weed the garden.", "0");
        customer();
        details(null);
        // Joins four fields with spaces. The date is cut to its first eight characters, for
        // example "10:00 AM", so the check holds whatever day the booking falls on.
        assertEquals("George Kim Weed the garden. Booked 10:00 AM", text("booking_details_name_tv") + " " + text("booking_details_des_tv")
                + " " + text("booking_details_status_tv") + " " + text("booking_details_date_tv").substring(0, 8));
        // A live booking offers rescheduling but no request for another provider.
        assertTrue(device.find("booking_details_re_schedule_tv") != null && device.find("request_tv") == null);
        tap("booking_details_chat_tv");
        top(ChatActivity.class);
        // The chat must open for receiver 7, the provider id the booking was made with.
        assertEquals("7", device.top().getIntent().getStringExtra("receiverID"));
    }

    @Test
    public void aCancelledBookingGoesToASuggestedProvider() throws Exception {
        book("7", "Weed the garden.", "0");
        // The booking is cancelled through the API before login, so it shows under Previous
        // History as Cancelled.
        api("user_cancel_booking", alice, "booking_id", "1004");
        customer();
        details("Previous History");
        assertEquals("Cancelled", text("booking_details_status_tv"));
        see("request_tv");
        tapRow("row_category_user_name_tv", "Carlos Rivera");
        see("provider_name_tv", "Carlos Rivera");
        tap("service_provider_details_book_tv");
        see("book_service_complaint_et", "Weed the garden.");
        tap("10:00 AM", "book_service_submit_tv");
        top(BookingSuccessActivity.class);
        // After rebooking, the same booking 1004 names provider 3 with status 1.
        assertEquals("3 1", booking("1004", "service_provider_id", "status"));
    }

    @Test
    public void aCompletedJobIsRatedAndReviewed() throws Exception {
        evan(COMPLETED);
        customer();
        drawer("review");
        see("Provider: Evan Brooks");
        tap("Provider: Evan Brooks");
        tap("wr_submit_tv");
        // Submitting with no stars is refused first, then four stars with no text is refused, so
        // both checks run in that order before the review is accepted.
        assertEquals("Please give a rating", dialogText());
        tap("OK", "wr_star_four_iv", "wr_submit_tv");
        assertEquals("Please write a review", dialogText());
        tap("OK");
        fill("wr_review_et", "Door fixed, TV level.");
        tap("wr_submit_tv");
        assertEquals("Thank you for your review.", dialogText());
        tap("OK");
        see("write_review_tv", "There is nothing to review right now.");
        // The review is confirmed on the backend by reading provider 5's ratings, entries 0 to 10,
        // as one JSON string.
        String reviews = api("serviceprovider_rating_reviews", alice, "service_provider_id", "5", "min", "0", "max", "10").getString("details");
        assertTrue(reviews, reviews.contains("\"rating\":\"4\"") && reviews.contains("Door fixed, TV level."));
    }
}
