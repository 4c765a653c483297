/*
 * Copies tag data between Tag and CheckTag lists in both directions, and stamps a check id,
 * barcode and user id onto CheckTag entries. Each method returns a new ArrayList and treats a null
 * input list as empty. A null element inside a list throws NullPointerException when it is read.
 */
package com.syneren.physicalinventory.ui.inventory;

import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class CheckTagConvertTagUtils {

    public static ArrayList<Tag> checkTagConvertTag(List<CheckTag> checkTagList) {
        ArrayList<Tag> list = new ArrayList<>();
        // A null input yields an empty list rather than null, so callers can iterate the result
        // without a check.
        if (checkTagList != null) {
            for (CheckTag checkTag : checkTagList) {
                // Only name, type, both colours and creation time carry over. The CheckTag's check
                // id, barcode and user id are not copied.
                Tag tag = new Tag();
                tag.setName(checkTag.getName());
                tag.setType(checkTag.getType());
                tag.setBackgroundColor(checkTag.getBackgroundColor());
                tag.setForeColor(checkTag.getForeColor());
                tag.setCreateTime(checkTag.getCreateTime());
                list.add(tag);
            }
        }
        return list;
    }

    public static ArrayList<CheckTag> tagConvertCheckTag(List<Tag> tags, long checkId, String partsBarcode, int downuser) {
        ArrayList<CheckTag> list = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                CheckTag checkTag = new CheckTag();
                checkTag.setType(tag.getType());
                checkTag.setName(tag.getName());
                // Every produced entry gets the same three values. For example, tags A and B with
                // checkId 7 become two CheckTags that both carry 7 and the same barcode and user
                // id.
                checkTag.setCheckId(checkId);
                checkTag.setBarcode(partsBarcode);
                checkTag.setDownUserId(downuser);
                checkTag.setBackgroundColor(tag.getBackgroundColor());
                checkTag.setForeColor(tag.getForeColor());
                checkTag.setCreateTime(tag.getCreateTime());
                list.add(checkTag);
            }
        }
        return list;
    }

    public static ArrayList<CheckTag> checkTagAddField(List<CheckTag> checkTags, long checkId, String partsBarcode, int downuser) {
        ArrayList<CheckTag> list = new ArrayList<>();
        if (checkTags != null) {
            // Changes the caller's objects in place. The returned list is new but holds the same
            // instances, so the input list also sees the new check id, barcode and user id.
            for (CheckTag tag : checkTags) {
                tag.setCheckId(checkId);
                tag.setBarcode(partsBarcode);
                tag.setDownUserId(downuser);
                list.add(tag);
            }
        }
        return list;
    }
}
