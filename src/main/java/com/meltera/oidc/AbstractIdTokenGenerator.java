package com.meltera.oidc;

import org.jose4j.d.d;
import org.jose4j.jwt.a_2;
import org.jose4j.jwt.b_2;
import org.jose4j.lang.JoseException;

public abstract class AbstractIdTokenGenerator{
    public static final String DEFAULT_AUDIENCE = "https://meltera.com";
    public static final String DEFAULT_SUBJECT = "IDS_Subject";
    /**
     * Default lifetime of 600 seconds, which is ten minutes.
     */
    public static final long DEFAULT_TOKEN_SECONDS = 600;

    /**
     * JWS签名使用的算法名称，例如SM2。
     *
     * @return
     */
    protected abstract String algorithm();

    /**
     * Audience表示ID令牌的接收方。
     *
     * @return
     */
    protected String getAudience() {
        return DEFAULT_AUDIENCE;
    }

    /**
     * ID令牌的有效时长（秒）。
     *
     * @return
     */
    protected long getIdTokenSeconds() {
        return DEFAULT_TOKEN_SECONDS;
    }

    /**
     * The subject claim identifies the principal that is the subject of the JWT.
     * The claims in a JWT are normally statements about the subject.
     * The subject value MUST either be scoped to be locally unique in the context of
     * the issuer or be globally unique.
     *
     * The subject value MUST NOT exceed 255 ASCII characters in length
     * and SHOULD NOT exceed 36 ASCII characters in length.
     *
     * @return
     */
    protected String getSubject() {
        return DEFAULT_SUBJECT;
    }

    /**
     * Subclasses change the subject by overriding getSubject(), not this method.
     */
    protected void setSubject(a_2 claims) {
        claims.b(getSubject());
    }

    protected void setAudience(a_2 claims) {
        claims.c(getAudience());
    }

    /**
     * OIDC的过期时间
     *
     * @param claims
     */
    protected void setIdTokenExpirationTime(a_2 claims) {
        b_2 expirationTime = b_2.a();
        expirationTime.c(getIdTokenSeconds());
        claims.a(expirationTime);
    }

    /**
     * 子类用来加PrivateKey的
     * @param jws
     * @throws JoseException
     */
    protected abstract void setJsonWebSignaturePrivateKey(d jws) throws JoseException;

    /**
     * algorithm() is read each time a signature is created, so a subclass may change it between
     * tokens.
     */
    protected d createJsonWebSignature() {
        d jws = new d();
        jws.h(algorithm());

        return jws;
    }

    protected void setJsonWebSignaturePayload(a_2 claims, d jws) {
        String claimsStr = claims.e();
        jws.a(claimsStr);
    }

    protected String getIdToken(d jws) throws JoseException {
        return jws.a();
    }

    /**
     * 子类用来设置keyid的
     * @param keyId
     * @param claims
     * @return
     * @throws JoseException
     */
    protected d getJsonWebSignature(String keyId, a_2 claims) throws JoseException {
        // The payload and private key are set before the key id. The key id is applied last so it
        // is present whatever the earlier steps set.
        d jws = createJsonWebSignature();
        setJsonWebSignaturePayload(claims, jws);
        setJsonWebSignaturePrivateKey(jws);

        /**
         * 让JWS的报头指示签名者用于此确定密钥材料的（public）密钥
         * 识别的机制之一将是使用“kid”（key ID）头部参数。当一个密码箱，“kid”值应该能够识别符合签名密钥
         * JOSE报头：{"alg":"RS256","kid":"example.com.1"}.。消费者就能够通过多种方法来获取恰当的钥匙身份
         */
        jws.i(keyId);
        return jws;
    }


    /**
     * A non-null claims object is returned unchanged. None of the defaults, setMoreClaims or
     * setClaimsMap are applied to it, so a caller passing claims must supply all of them.
     */
    protected a_2 getJwtClaims(a_2 claims) {
        if (claims != null) return claims;

        claims = new a_2();

        //expiration time
        setIdTokenExpirationTime(claims);

        setAudience(claims);

        setSubject(claims);

        claims.c();

        claims.b();

        claims.a(1F);

        // setMoreClaims runs before setClaimsMap, so the subclass map is applied last, after the
        // defaults above.
        setMoreClaims(claims);
        setClaimsMap(claims);
        return claims;
    }

    /**
     * 子类用额外的额claims
     * @param claims
     */
    protected void setMoreClaims(a_2 claims) {
    }

    /**
     * 设置自己的claims加入jwt
     * @param claims
     */
    protected abstract void setClaimsMap(a_2 claims);
}
