/*
 * Builds and signs an ID token with SM2 by default, following the base class's steps. generate
 * resolves a key id, takes the claims passed to the constructor or else builds default claims plus
 * the map's entries, then signs them with the private key and returns the serialized token.
 * algorithm and keyId return this for chaining and take effect only if called before generate.
 */
package com.meltera.oidc;

import cn.topca.sp.jce.TopCAProvider;

import java.security.PrivateKey;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.jose4j.d.d;
import org.jose4j.jwt.a_2;
import org.jose4j.lang.JoseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SM2IdTokenGenerator extends AbstractIdTokenGenerator{

    public static final String DEFAULT_ALGORITHM = "SM2";

    static {
        // addProvider adds a provider only if one of the same name is not already installed.
        Security.addProvider(new TopCAProvider());
        Security.addProvider(new BouncyCastleProvider());
    }

    private static final Logger LOG = LoggerFactory.getLogger(SM2IdTokenGenerator.class);

    protected String keyId;
    protected String algorithm = DEFAULT_ALGORITHM;

    protected PrivateKey privateKey;

    protected Map<String,Object> map = new HashMap<>();

    protected a_2 claims;

    /**
     * claims stay null here, so each generate call builds new claims that include the map; a null
     * map adds no entries.
     */
    public SM2IdTokenGenerator(PrivateKey privateKey, Map<String,Object> map){
        this.privateKey = privateKey;
        this.map = map;
    }

    /**
     * Given claims are used as they are, so the default claims and the map are skipped.
     */
    public SM2IdTokenGenerator(PrivateKey privateKey, a_2 claims){
        this.privateKey = privateKey;
        this.claims = claims;
    }

    public SM2IdTokenGenerator algorithm(String algorithm){
        this.algorithm = algorithm;
        return this;
    }

    public SM2IdTokenGenerator keyId(String keyId){
        this.keyId = keyId;
        return this;
    }

    public String generate() throws JoseException{
        String keyId = getRealKeyId();
        a_2 claims = getJwtClaims(this.claims);
        d jws = getJsonWebSignature(keyId,claims);
        return getIdToken(jws);
    }

    @Override
    protected void setJsonWebSignaturePrivateKey(d jws){
        jws.a(this.privateKey);
    }

    @Override
    protected String algorithm(){
        return this.algorithm;
    }

    protected String getRealKeyId(){
        if(null != this.keyId && this.keyId.length()>0){
            return this.keyId;
        }

        // Stored in the field, so later generate calls reuse this random id.
        this.keyId = UUID.randomUUID().toString();

        LOG.debug("Use random keyId: {}",this.keyId);
        return this.keyId;
    }

    @Override
    protected void setClaimsMap(a_2 claims){
        if(null != this.map){
            Set<String> keys = this.map.keySet();
            for(String key: keys){
                claims.a(key,this.map.get(key));
            }
        }
    }


}
