/*
 * Stand-in for the Facebook SDK's GameRequestContent (a sign-in service's requests, not here): the
 * recipients of a game request, none for Facebook's own friend picker.
 */
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {
    private final List<String> recipients;

    private GameRequestContent(Builder builder) {
        recipients = builder.recipients;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public static class Builder {
        private List<String> recipients;

        public Builder setRecipients(List<String> recipients) {
            this.recipients = recipients;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
