/*
 * Writes a Token as its bare string value, and on reading returns the listed singleton whose value
 * equals the decoded string, otherwise a new Token.TokenValue wrapping it.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [Token]序列化器，将[Token]序列化为纯字符串表示。
 *
 * 反序列化时将字符串值与已知的[Token]单例的值进行匹配；
 * 没有匹配项时创建[Token.TokenValue]。
 *
 * @property knownValues 已知的[Token]单例列表，惰性初始化
 */
object StringValueSerializer2 : KSerializer<Token> {
    /**
     * Built on first access, not when this serializer object loads.
     */
    private val knownValues: List<Token> by lazy {
        listOf(
            Token.Placeholder2,
            Token.Absent,
        )
    }

    /**
     * Reusing the String descriptor makes a token look like a plain string in the serialized form.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * 将Token对象序列化为字符串表示
     *
     * @param encoder 编码器实例
     * @param value 要序列化的Token对象
     */
    override fun serialize(
        encoder: Encoder,
        value: Token,
    ) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    /**
     * 将字符串值反序列化为Token对象
     *
     * @param decoder 解码器实例
     * @return 对应的Token对象，如果不存在则创建自定义Token
     */
    override fun deserialize(decoder: Decoder): Token {
        val stringValue = decoder.decodeSerializableValue(String.serializer())
        // find returns the first match in list order, so Placeholder2 is checked before Absent.
        return knownValues.find { it.value == stringValue }
            ?: Token.TokenValue(stringValue)
    }
}
