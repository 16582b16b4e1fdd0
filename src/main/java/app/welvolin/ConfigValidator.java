/*
 * Static checks that decide whether a parsed match response is fit to show. hasValidTeams holds
 * the shared rules and is the first gate of isPlayValid and isStagesValid, which add per-status
 * rules for batters, score, messages and the over summary. areMessagesValid and isValidScore are
 * reused here and by the BREAK branch of ConfigResponseListener. Each check returns false at the
 * first broken rule.
 */
package app.welvolin;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class ConfigValidator {


    public static final ConfigValidator INSTANCE = new ConfigValidator();

    public static boolean isPlayValid(MatchInfo matchInfo) {
        List<BatterInfo> list;

        // A PLAY update is rejected outright when the team rules fail or when the batting list is
        // null or empty.
        if (!hasValidTeams(matchInfo) || (list = matchInfo.getBattingInfo()) == null || list.isEmpty()) {
            return false;
        }

        if (!list.isEmpty()) {
            // Every batter must be non-null, with a non-blank name and with runs and balls of zero
            // or more. One bad entry fails the whole match.
            for (BatterInfo batterInfo : list) {
                String name = batterInfo != null ? batterInfo.getName() : null;


                if (name == null || StringsKt.isBlank(batterInfo.getName()) || batterInfo.getRuns() < 0 || batterInfo.getBalls() < 0) {
                    return false;
                }

            }
        }

        Score score = matchInfo.getScore();
        if (!isValidScore(score)) {
            return false;
        }


        List<Message2> messages = matchInfo.getMessages();
        // Passing PLAY here is what allows bowling-info messages for this status.
        if (!areMessagesValid(messages, MatchUpdateType.PLAY)) {
            return false;
        }

        List<String> currentOverSummary = matchInfo.getCurrentOverSummary();
        // An over summary with no entries fails the check.
        if (currentOverSummary.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * A STAGES update passes only when the team rules hold and every message is a non-null
     * single-line message with two text entries. A multi-line or bowling-info message fails it.
     */
    public static boolean isStagesValid(MatchInfo matchInfo) {

        if (!hasValidTeams(matchInfo)) {
            return false;
        }

        // Check if messages array exists and is not empty
        List<Message2> messages = matchInfo.getMessages();
        if (messages == null || messages.isEmpty()) {
            return false;
        }


        if (!messages.isEmpty()) {
            for (Message2 message2 : messages) {


                // Check if message type is valid

                if (message2 != null) {
                    MessageType type = message2.getType();
                    INSTANCE.getClass();

                    if (type != null) {
                        MessageType messageType = message2.getType();

                        if (messageType != MessageType.SINGLE_LINE) {
                            return false;
                        }

                        if (message2.getText().isEmpty()) {
                            return false;
                        }
                        // Check if text array has exactly 2 items for single_line type

                        if (message2.getText().size() != 2) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }


        }

        return true;
    }

    public static boolean hasValidTeams(MatchInfo matchInfo) {

        // A null match is rejected before any other getter runs.
        if (matchInfo == null || matchInfo.getTeams().isEmpty()) {
            return false;
        }

        List<Team> list2 = matchInfo.getTeams();

        // Check if teams array has exactly 2 teams
        if (list2 == null || list2.size() != 2) {
            return false;
        }

        List<Team> list3 = matchInfo.getTeams();
        if (list3 == null || !list3.isEmpty()) {
            for (Team team : list3) {
                String teamName = team.getName();
                INSTANCE.getClass();

                // isBlank treats whitespace-only text as blank, so a team whose name is only
                // spaces fails even after the count of two has passed.
                if (teamName == null || StringsKt.isBlank(teamName)) {
                    return false;
                }
            }
        }

        // Check hash exists and is not empty
        String strGetHash = matchInfo.getHash();

        if (strGetHash == null || StringsKt.isBlank(strGetHash)) {
            return false;
        }

        // Check resultId exists and is greater than 0
        if (matchInfo.getResultId() <= 0) {
            return false;
        }

        // Check status exists and is a valid string
        if (matchInfo.getStatus() == null) {
            return false;
        }

        // Check pollingInterval exists and is greater than 0
        if (matchInfo.getPollingInterval() <= 0) {
            return false;
        }

        // Check shareOptions exists and has required fields
        ShareOptions shareOptions = matchInfo.getShareOptions();
        // Both share texts must be non-blank; a whitespace-only text fails just as a missing share
        // block does.
        if (shareOptions == null || StringsKt.isBlank(shareOptions.getDefaultShareText()) || StringsKt.isBlank(shareOptions.getWhatsappShareText())) {
            return false;
        }

        return true;
    }

    /**
     * Walks the messages in order and fails on the first null message, null type or broken rule. A
     * null or empty list also fails, so every caller requires at least one message.
     */
    public static boolean areMessagesValid(List messages, MatchUpdateType status) {
        if (messages == null || messages.isEmpty()) {
            return false;
        }

        if (!messages.isEmpty()) {
            Iterator iterator = messages.iterator();
            while (iterator.hasNext()) {
                Message2 message2 = (Message2) iterator.next();

                if (message2 != null) {

                    MessageType type = message2.getType();

                    INSTANCE.getClass();

                    if (type != null) {
                        switch (message2.getType()) {
                            // SINGLE_LINE falls through into MULTI_LINE, so both types share the
                            // one rule of a non-empty text list.
                            case SINGLE_LINE:

                            case MULTI_LINE:
                                if (message2.getText().isEmpty()) {
                                    return false;
                                }
                                break;


                            case BOWLING_INFO:
                                BowlingInfo bowlingInfo = message2.getBowlingInfo();

                                // A bowling message needs its BowlingInfo present, with name and
                                // overs non-blank and with runs, balls and wickets all zero or
                                // more.
                                if (bowlingInfo == null || StringsKt.isBlank(bowlingInfo.getName()) || bowlingInfo.getRuns() < 0 || bowlingInfo.getBalls() < 0 || StringsKt.isBlank(bowlingInfo.getOvers()) || bowlingInfo.getWickets() < 0) {
                                    return false;
                                }

                                // Bowling info is only allowed while the match is in play
                                if (!status.isPlay$app_hindiRelease()) {
                                    return false;
                                }

                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isValidScore(Score score) {

        // Boxing runs yields null for a null score, so a missing score fails before any field is
        // read.
        Integer scoreRuns = score != null ? Integer.valueOf(score.getRuns()) : null;


        // Check runs exists and is a valid number
        if (scoreRuns == null) {
            return false;
        }

        if (score.getRuns() < 0) {
            return false;
        }
        // Check wickets exists and is a valid number
        if (score.getWickets() < 0) {
            return false;
        }

        // Check overs exists and is a valid string
        if (StringsKt.isBlank(score.getOvers())) {
            return false;
        }

        // Check currentRunRate exists and is a valid number
        if (score.getCurrentRunRate() < 0.0d) {
            return false;
        }

        return true;
    }
}
