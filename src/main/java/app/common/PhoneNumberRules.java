/*
 * Holds fixed two-digit code lists and decides, for a numbered type, whether a given string is
 * blocked. The constructor pairs typeIds with codesTable by index into codesByType, so only types
 * 1 to 17 have lists. isAllowed and isBlocked look the type up there, while matchesVehicleType and
 * isTestNumber read codesType20 and codesTestList directly. Every check is an exact whole-string
 * match against a listed code.
 */
package app.common;

import java.util.HashMap;

/**
 * 按类型配置的拦截号段
 */
public class PhoneNumberRules {

    public static PhoneNumberRules instance;

    public static final String[] codesType1 = {"04", "54", "61",
            "05", "55", "06", "56", "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType2 = {"04", "54", "61",
            "05", "55", "06", "56", "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType3 = {"05", "55", "06", "56",
            "57", "59", "61", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType4 = {"04", "54", "61",
            "05", "55", "06", "56", "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType5 = {"04", "54", "61",
            "05", "55", "06", "56", "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType6 = {"05", "55", "06", "56",
            "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType7 = {"04", "54", "61", "56",
            "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType8 = {"04", "54", "61",
            "05", "55", "06", "56", "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType9 = {"00", "01", "51",};

    public static final String[] codesType10 = {"05", "55", "06", "56",
            "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType11 = {"00", "01", "51",
            "02", "52", "04", "54", "61",};

    public static final String[] codesType12 = {"54",};

    public static final String[] codesType13 = {"06", "56", "57",
            "58", "59", "60", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType14 = {"03", "53", "05", "55",};

    public static final String[] codesType15 = {"05", "55", "06", "56",
            "57", "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType16 = {"51", "52", "54", "61",};

    public static final String[] codesType17 = {"55", "56", "57",
            "59", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesType18 = {"51", "52", "53", "54", "55", "56", "57",
            "58", "59", "60", "61", "64", "66", "62", "68", "69", "76", "78",};

    public static final String[] codesTestList = {"00", "01", "51",
            "02", "52", "04", "54", "61",};

    public static final String[] codesType19 = {"00", "01", "51",
            "02", "52", "03", "53", "64", "65", "66", "67",};

    public static final String[] codesType20 = {"54", "61"};


    /**
     * Must stay the same length and order as codesTable; entry i is the type id for codesTable[i].
     */
    public static final int[] typeIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

    /**
     * codesType18 and codesType19 are not in this table, so no type maps to them.
     */
    public static final String[][] codesTable = new String[][]{codesType1, codesType2, codesType3, codesType4,
            codesType5, codesType6, codesType7, codesType8, codesType9, codesType10, codesType11,
            codesType12, codesType13, codesType14, codesType15, codesType16, codesType17};

    public final HashMap<Integer, String[]> codesByType = new HashMap<>();

    public PhoneNumberRules() {
        codesByType.clear();

        // Index i of typeIds becomes the key for codesTable[i]; for example, type 9 maps to
        // codesType9, whose codes are 00, 01 and 51.
        for (int i = 0; i < typeIds.length; i++) {
            codesByType.put(typeIds[i], codesTable[i]);
        }
    }

    /**
     * 单例
     *
     * @return 对象
     */
    public synchronized static PhoneNumberRules getInstance() {
        if (instance == null) {
            instance = new PhoneNumberRules();
        }

        return instance;
    }

    /**
     * 判断是否能通过
     *
     * @param phoneNumber 手机号
     * @param type        类型
     * @return true => 可以通过;   false => 不能通过
     */
    public boolean isAllowed(String phoneNumber, int type) {
        // Null, empty or blank input is never allowed, so isBlocked returns true for it.
        if (phoneNumber == null || phoneNumber.trim().length() <= 0) {
            return false;
        }

        // A type without a list, such as 0 or 18, allows every non-blank input.
        String[] mobileCodes = codesByType.get(type);
        if (mobileCodes == null) {
            return true;
        }

        // The whole untrimmed input must equal a code: with type 12, "54" is blocked, but "54 " or
        // a longer string containing 54 is allowed.
        for (String mobileCode : mobileCodes) {
            if (mobileCode.equals(phoneNumber)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断是否屏蔽
     *
     * @param phoneNumber 手机号
     * @param type        类型
     * @return true => 屏蔽;   false => 不屏蔽
     */
    public boolean isBlocked(String phoneNumber, int type) {
        return !isAllowed(phoneNumber, type);
    }

    /**
     * Whether the vehicle type code is one of codesType20, the types whose close-to-unlock and
     * scanning settings differ.
     */
    public boolean matchesVehicleType(String vehicleType) {
        // Exact match only; "54" and "61" are the only codes that return true.
        for (String code : codesType20) {
            if (code.equals(vehicleType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是测试号段
     *
     * @param phoneNumber 手机号
     * @return true => 是测试号段;   false =>不是测试号段
     */
    public boolean isTestNumber(String phoneNumber) {
        // Exact match against the same eight codes that codesType11 holds.
        for (String code : codesTestList) {
            if (code.equals(phoneNumber)) {
                return true;
            }
        }
        return false;
    }
}
