package money.json;

import Y2.e_2;

import c3.s_2;

import d3.I_2;
import d3.U_2;
import d3.e0_2;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

public class MoneyJsonAdapter implements U_2, s_2 {
    public static final MoneyJsonAdapter INSTANCE = new MoneyJsonAdapter();

    @Override
    public void a(I_2 serializer, Object object, Object fieldName, Type fieldType, int features) {
        Money money = (Money)object;
        if (money == null) {
            serializer.x();
        } else {
            e0_2 writer = serializer.k;
            // Writes an object holding the stripped amount and the currency code. For example,
            // 10.50 EUR is written as numberStripped 10.5 and currency EUR.
            writer.F('{', "numberStripped", money.getNumberStripped());
            writer.D(',', "currency", money.getCurrency().getCurrencyCode());
            writer.write(125);
        }
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    public Object c(b3.a_2 parser, Type type, Object fieldName) {
        e_2 jsonObject = parser.f0();
        // The currency may be a nested object holding currencyCode or a plain code string. Any
        // other shape leaves it null.
        Object currencyObj = jsonObject.get("currency");
        String currency = null;
        if (currencyObj instanceof e_2) {
            currency = ((e_2)currencyObj).c0("currencyCode");
        } else if (currencyObj instanceof String) {
            currency = (String)currencyObj;
        }

        Object numberObj = jsonObject.get("numberStripped");
        BigDecimal numberStripped;
        // Only a BigDecimal amount is accepted. Any other type, including an absent amount,
        // throws.
        if (numberObj instanceof BigDecimal) {
            numberStripped = (BigDecimal)numberObj;
        } else {
            throw new UnsupportedOperationException();
        }

        return Money.of(numberStripped, Monetary.getCurrency(currency, new String[0]));
    }
}
