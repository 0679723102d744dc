/*
 * Picks and orders the templates that fit a given media count. A template first passes a count
 * check set by its type, unless it is the template currently chosen. It then passes an optional
 * check that today's month and day fall in its window. Each template that survives goes into
 * exactly one bucket: type 2, ids listed in commonIds, type 0 when there are fewer than 3 media,
 * or the rest. The result puts the shuffled type-0 bucket first, then the shuffled listed ids,
 * then the rest sorted by replace count, then type 2 in input order.
 */
package app.template.local;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import android.text.TextUtils;

import com.fenvaro.template.editor.data.CommonIdData;
import com.fenvaro.template.editor.data.TemplateModel;

import kotlin.coroutines.Continuation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SimpleTemplateLocalDataSource {
    /**
     * The full pattern parses the start and end times; the two short patterns pull the month and
     * day out of any date.
     */
    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat monthFormat;
    public final SimpleDateFormat dayFormat;

    public SimpleTemplateLocalDataSource() {
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        this.monthFormat = new SimpleDateFormat("MM", Locale.US);
        this.dayFormat = new SimpleDateFormat("dd", Locale.US);
    }

    /**
     * Returns the month (1 to 12) and the day of the month as boxed Integers. Each is read by
     * formatting the date and parsing the digits, in the formats' time zone.
     */
    public final Pair getMonthDay(Date date) {
        String formatted = this.monthFormat.format(date);
        int startMonth = Integer.parseInt(formatted);
        formatted = this.dayFormat.format(date);
        return new Pair(startMonth, Integer.parseInt(formatted));
    }

    public Object filterTemplates(
            List<TemplateModel> templates,
            List<?> mediaList,
            long templateId,
            List<CommonIdData> commonIds,
            Continuation continuation) {
        List<TemplateModel> selectedTemplates = new ArrayList<TemplateModel>();
        ArrayList<TemplateModel> otherTemplates = new ArrayList<TemplateModel>();
        List<TemplateModel> typeTwoTemplates = new ArrayList<TemplateModel>();
        List<TemplateModel> smallTemplates = new ArrayList<TemplateModel>();
        List<Long> selectedIds = new ArrayList<Long>();
        // A null commonIds leaves selectedIds empty, so no template lands in the listed-id bucket.
        if (commonIds != null) {
            Iterator<CommonIdData> idIterator = commonIds.iterator();

            while (idIterator.hasNext()) {
                CommonIdData idData = idIterator.next();
                selectedIds.add(Long.valueOf(idData.getId()));
            }
        }

        // If either list is empty, nothing is bucketed and the method returns an empty list.
        if (!templates.isEmpty() && !mediaList.isEmpty()) {
            int size = mediaList.size();
            Iterator<TemplateModel> iterator = templates.iterator();

            while(iterator.hasNext()) {
                TemplateModel templateModel = iterator.next();

                // Templates marked as image-only are dropped before any other check, even the
                // current one.
                if (templateModel.isOnlyImage()) {
                    continue;
                }

                boolean shouldFilter;
                // For example, with 4 media: a type 0 template needs a replace count of exactly 4.
                // A type 1 template with a minimum of 2 and a replace count of 5 passes. Type 2
                // always passes, type 3 passes with 2 or more media, and any other type fails.
                if (templateModel.getTemplateType() == 0) {
                    shouldFilter = (templateModel.getReplaceCount() == size);
                } else if (templateModel.getTemplateType() == 1) {
                    shouldFilter = (size >= templateModel.getMinSection() && size <= templateModel.getReplaceCount());
                } else if (templateModel.getTemplateType() == 2) {
                    shouldFilter = true;
                } else {
                    shouldFilter = (templateModel.getTemplateType() == 3 && size >= 2);
                }

                // The currently chosen template is always kept.
                if (templateId == templateModel.getId()) {
                    shouldFilter = true;
                }

                if (!shouldFilter) {
                    continue;
                }

                // Templates with a start and end time are kept only while today's month and day lie in that range.
                if (!TextUtils.isEmpty(templateModel.getStartTime())
                        && !TextUtils.isEmpty(templateModel.getEndTime())
                        && templateId != templateModel.getId()) {
                    // If either time fails to parse, the exception is printed and the template is
                    // left out of every bucket.
                    try {
                        Date startDate = this.dateTimeFormat.parse(templateModel.getStartTime());
                        Date endDate = this.dateTimeFormat.parse(templateModel.getEndTime());

                        Pair startMonthDay = this.getMonthDay(startDate);
                        int startMonth = (int) ((Number) startMonthDay.getFirst()).intValue();
                        int startDay = (int) ((Number) startMonthDay.getSecond()).intValue();

                        Pair endMonthDay = this.getMonthDay(endDate);
                        int endMonth = (int) ((Number) endMonthDay.getFirst()).intValue();
                        int endDay = (int) ((Number) endMonthDay.getSecond()).intValue();

                        Pair currentMonthDay = this.getMonthDay(new Date(System.currentTimeMillis()));
                        int currentMonth = (int) ((Number) currentMonthDay.getFirst()).intValue();
                        int currentDay = (int) ((Number) currentMonthDay.getSecond()).intValue();

                        // Only month and day are compared, not the year. For example, a window
                        // from 6-1 to 6-30 on 6-15 passes both tests: the months are equal, and 1
                        // <= 15 and 30 >= 15.
                        boolean afterStart = startMonth < currentMonth
                                || (startMonth == currentMonth && startDay <= currentDay);
                        boolean beforeEnd = endMonth > currentMonth
                                || (endMonth == currentMonth && endDay >= currentDay);
                        if (afterStart && beforeEnd) {
                            // The bucket tests run in a fixed order, so a type 2 template whose id
                            // is in commonIds still goes to typeTwoTemplates.
                            if (templateModel.getTemplateType() == 2) {
                                typeTwoTemplates.add(templateModel);
                            } else if (selectedIds.contains(Long.valueOf(templateModel.getId()))) {
                                selectedTemplates.add(templateModel);
                            } else if (size < 3 && templateModel.getTemplateType() == 0) {
                                smallTemplates.add(templateModel);
                            } else {
                                otherTemplates.add(templateModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (templateModel.getTemplateType() == 2) {
                    typeTwoTemplates.add(templateModel);
                } else if (selectedIds.contains(Long.valueOf(templateModel.getId()))) {
                    selectedTemplates.add(templateModel);
                } else if (size < 3 && templateModel.getTemplateType() == 0) {
                    smallTemplates.add(templateModel);
                } else {
                    otherTemplates.add(templateModel);
                }
            }

            // This sorts in ascending order of replace count; only otherTemplates is sorted.
            Comparator<TemplateModel> byReplaceCount =
                    (first, second) -> first.getReplaceCount() - second.getReplaceCount();
            CollectionsKt.sortWith(otherTemplates, byReplaceCount);
        }

        List<TemplateModel> result = new ArrayList<TemplateModel>();
        // shuffled returns a new list in random order, so repeated calls can order these two
        // buckets differently.
        result.addAll(CollectionsKt.shuffled(smallTemplates));
        result.addAll(CollectionsKt.shuffled(selectedTemplates));
        result.addAll(otherTemplates);
        result.addAll(typeTwoTemplates);
        return result;
    }
}
