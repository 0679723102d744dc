/*
 * Converts Money values to and from JSON for fastjson. write emits an object holding the stripped
 * amount and the currency code. deserialze rebuilds Money from such an object and also accepts the
 * currency as a nested object with a currencyCode field.
 */
package money.json;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

public class MoneyJsonAdapter implements ObjectSerializer, ObjectDeserializer {
    public static final MoneyJsonAdapter INSTANCE = new MoneyJsonAdapter();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        Money money = (Money)object;
        if (money == null) {
            serializer.writeNull();
        } else {
            SerializeWriter writer = serializer.out;
            // getNumberStripped drops trailing zeros, so 12.50 is written as 12.5; the currency is
            // written as its plain code string.
            writer.writeFieldValue('{', "numberStripped", money.getNumberStripped());
            writer.writeFieldValue(',', "currency", money.getCurrency().getCurrencyCode());
            // Closes the object opened by the '{' prefix above.
            writer.write(125);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

    @Override
    public Object deserialze(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName) {
        JSONObject jsonObject = parser.parseObject();
        Object currencyObj = jsonObject.get("currency");
        String currency = null;
        if (currencyObj instanceof JSONObject) {
            currency = ((JSONObject)currencyObj).getString("currencyCode");
        } else if (currencyObj instanceof String) {
            currency = (String)currencyObj;
        }

        Object numberObj = jsonObject.get("numberStripped");
        BigDecimal numberStripped;
        // The amount must arrive as a BigDecimal; any other type, including null when the key is
        // missing, throws.
        if (numberObj instanceof BigDecimal) {
            numberStripped = (BigDecimal)numberObj;
        } else {
            throw new UnsupportedOperationException();
        }

        // An empty provider array names no providers, so Monetary resolves the code through its
        // default currency providers.
        return Money.of(numberStripped, Monetary.getCurrency(currency, new String[0]));
    }
}
