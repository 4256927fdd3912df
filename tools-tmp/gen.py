# Generates plain Gson beans from a compact spec: "Class[:extends]" then "  type name" lines; nested with "  class Name" ... "  end".
import sys, re, os
def cap(n): return n[0].upper()+n[1:]
def emit(name, fields, indent, static, doc):
    out=[]
    pre=" "*indent
    if doc: out.append(pre+"/** "+doc+" */")
    out.append(pre+"public "+("static " if static else "")+"class "+name+" implements Serializable {")
    for t,n in fields:
        out.append(pre+"    private "+t+" "+n+";")
    out.append("")
    for t,n in fields:
        g=("is" if t=="boolean" or (t=="Boolean" and n.startswith("is")) else "get")+cap(n)
        out.append(pre+"    public "+t+" "+g+"() {\n"+pre+"        return "+n+";\n"+pre+"    }\n")
        out.append(pre+"    public void set"+cap(n)+"("+t+" "+n+") {\n"+pre+"        this."+n+" = "+n+";\n"+pre+"    }\n")
    return out
def gen(spec, pkg, outdir, imports):
    blocks=spec.strip().split("\n\n")
    for b in blocks:
        lines=b.split("\n")
        head=lines[0].split("|")
        cls=head[0].strip(); doc=head[1].strip() if len(head)>1 else ""
        top=[]; nested=[]; cur=None
        for l in lines[1:]:
            s=l.strip()
            if not s: continue
            if s.startswith("class "):
                parts=s[6:].split("|"); cur=(parts[0].strip(),[],parts[1].strip() if len(parts)>1 else ""); nested.append(cur); continue
            if s=="end": cur=None; continue
            if s.startswith("raw "):
                (cur[1] if cur else top).append(("RAW",s[4:])); continue
            t,n=s.rsplit(" ",1)
            (cur[1] if cur else top).append((t,n))
        tf=[f for f in top if f[0]!="RAW"]
        out=["package "+pkg+";",""]+["import "+i+";" for i in imports]+["import java.io.Serializable;","import java.util.List;",""]
        body=emit(cls,tf,0,False,doc)
        for f in top:
            if f[0]=="RAW": body.insert(-0 if False else len(body), "    "+f[1])
        for n,fs,d in nested:
            body+=emit(n,[f for f in fs if f[0]!="RAW"],4,True,d)
            body.append("    }")
            body.append("")
        body.append("}")
        open(os.path.join(outdir,cls.split("<")[0]+".java"),"w").write("\n".join(out+body)+"\n")
if __name__=="__main__":
    spec=open(sys.argv[1]).read(); gen(spec, sys.argv[2], sys.argv[3], sys.argv[4:] )
