/*
 * Splits the raw result on ';' and keeps the braced values of resultStatus and result. Memo and
 * unknown parts are ignored, and a part that is not in key={value} form leaves its field null.
 */
package com.daldario.dealer.pay.model;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 PayTask.pay 返回的 "resultStatus={..};memo={..};result={..}"，取出状态码和结果。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            // resultStatus is tested first because it also starts with "result"; in the other
            // order it would reach getValue with the key "result" and overwrite result with null.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    /**
     * The text between the braces after key=; null when the part is not in that form.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        // For "result={abc}" the prefix has 8 characters and the part has 12, so substring(8, 11)
        // gives abc.
        return content.substring(prefix.length(), content.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
